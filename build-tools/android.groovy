// Android glue for a Maven build (run by gmavenplus-plugin at generate-sources).
//  1. Resolves the AAR graph named in the pom properties android.dependencies / android.test.dependencies.
//     Maven cannot do this itself: Google's POMs often name AARs without <type>aar</type> (Maven then
//     looks for a .jar that does not exist) and androidx POMs pin exact ranges like [1.7.0] that clash.
//     Here, as in Gradle, the highest version of each group:artifact wins.
//  2. Unpacks every AAR (also those in Maven's own graph, e.g. androidx.test:monitor from Robolectric)
//     and puts its classes.jar (and libs/*.jar) on Maven's compile and test class paths.
//  3. Runs Debian's aapt over src/main/res and every AAR's res/: R.java for the app, R.txt, and
//     target/resources.ap_ (binary resources for Robolectric); then an R.java for each library
//     package with the symbols of that AAR's R.txt.
//  4. Writes com/android/tools/test_config.properties, which tells Robolectric where they are.
//  5. Adds the stand-ins' source folders, and compiles src/main/java less the files build-tools/pending.txt names.
import org.apache.maven.artifact.DefaultArtifact as MavenArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import java.util.zip.ZipFile

def system = session.container.lookup(RepositorySystem)
def repos = project.remoteProjectRepositories
def fetch = { String coords ->
    system.resolveArtifact(session.repositorySession, new ArtifactRequest(new DefaultArtifact(coords), repos, null)).artifact.file
}
def target = new File(project.build.directory); target.mkdirs()

// 1. resolve: highest version wins; the <dependencyManagement> of these POMs (Gradle constraints that keep
//    e.g. all of androidx.lifecycle on one version) raise versions too; compile roots go first, so that what
//    they reach stays in compile scope
def read = { String ga, String v ->
    try {
        fetch("$ga:pom:$v") // throws if not served (the descriptor reader would pass over a missing POM)
        system.readArtifactDescriptor(session.repositorySession, new ArtifactDescriptorRequest(new DefaultArtifact("$ga:pom:$v"), repos, null))
    } catch (e) { null }
}
def newer = { String a, String b -> !b || new ComparableVersion(a) > new ComparableVersion(b) }
def plain = { org.eclipse.aether.graph.Dependency d ->
    ["${d.artifact.groupId}:${d.artifact.artifactId}".toString(), d.artifact.version.replaceAll(/[\[\]()]/, '').split(',')[0]] }
def picked = [:] as LinkedHashMap   // "g:a" -> [v: version, scope: scope]
def floors = [:], failed = [], warned = new HashSet()
[compile: 'android.dependencies', test: 'android.test.dependencies'].each { scope, prop ->
    def queue = (project.properties[prop] ?: '').split(/\s+/).findAll().collect { def (g, a, v) = it.split(':'); ["$g:$a".toString(), v, false] }
    while (queue) {
        def (ga, v, weak) = queue.remove(0)
        def old = picked[ga]
        if (floors[ga] && newer(floors[ga], v) && read(ga, floors[ga])) v = floors[ga]
        if (old && !newer(v, old.v)) continue
        def desc = read(ga, v)
        if (!desc) { if (!weak && !old) failed << "$ga:$v"; else if (warned.add("$ga:$v")) log.warn("android: $ga:$v is not served, kept ${old?.v}"); continue }
        picked[ga] = [v: v, scope: old?.scope ?: scope]
        desc.dependencies.findAll { it.scope in ['compile', 'runtime'] && !it.optional }.each { queue << (plain(it) + [false]) }
        desc.managedDependencies.each { m ->
            def (mga, mv) = plain(m)
            if (newer(mv, floors[mga])) floors[mga] = mv
            if (picked[mga] && newer(mv, picked[mga].v)) queue << [mga, mv, true]
        }
    }
}
failed.removeAll { f -> picked[f.substring(0, f.lastIndexOf(':'))] }
if (failed) throw new IllegalStateException("unresolvable: $failed")
new File(target, 'android-dependencies.txt').text = picked.collect { ga, p -> "$ga:$p.v $p.scope" }.sort().join('\n')

// 2. class path: Maven's own artifacts first (the higher version of a group:artifact wins)
def onClasspath = new DefaultArtifactHandler('jar')
onClasspath.addedToClasspath = true
def all = new LinkedHashMap(project.artifacts.collectEntries { ["$it.groupId:$it.artifactId".toString(), it] })
picked.each { ga, p ->
    def (g, a) = ga.split(':')
    def mine = all[ga]
    if (mine && new ComparableVersion(mine.version) >= new ComparableVersion(p.v)) return
    def packaging = (fetch("$g:$a:pom:$p.v").text =~ /<packaging>([^<]+)<\/packaging>/).with { it.find() ? it.group(1) : 'jar' }
    if (packaging == 'pom') return
    def art = new MavenArtifact(g, a, p.v, p.scope, packaging == 'aar' ? 'aar' : 'jar', null, onClasspath)
    art.file = fetch("$g:$a:${packaging == 'aar' ? 'aar' : 'jar'}:$p.v")
    all[ga] = art
}
def resDirs = [], libRs = [], extraJars = []
all.values().findAll { it.file?.name?.endsWith('.aar') }.each { a ->
    def dir = new File(target, "aar/${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) new ZipFile(a.file).withCloseable { z ->
        z.entries().findAll { !it.directory }.each { e ->
            def f = new File(dir, e.name); f.parentFile.mkdirs()
            f.withOutputStream { it << z.getInputStream(e) }
        }
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = onClasspath
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
        def extra = new MavenArtifact(a.groupId, a.artifactId, a.version, a.scope, 'jar', j.name - '.jar', onClasspath)
        extra.file = j
        extraJars << extra
    }
    if (new File(dir, 'res').directory) resDirs << new File(dir, 'res').path
    if (new File(dir, 'R.txt').size() > 0) // the symbols this library's code reads from its own R class
        libRs << [(new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1], new File(dir, 'R.txt')]
}
project.resolvedArtifacts = new LinkedHashSet(all.values() + extraJars)
new File(target, 'android-classpath.txt').text = project.resolvedArtifacts.collect { "$it.scope $it.file" }.join('\n')

// 3. aapt (v1, Debian) links against the API 29 framework-res.apk of package android-framework-res.
//    Library res/ folders were written for aapt2 and a newer framework, so a copy of each is made aapt1-ready:
//    -v30+ folders dropped; <id name=x/> -> <item type="id" name=x/>; <macro>s expanded; <dimen>30%</dimen> ->
//    <item type="dimen">; ids declared as @+id anywhere are also declared in values; format= dropped from
//    <attr name="android:x"/>; an android attr newer than API 29 becomes an app attr android_x in styleables
//    (the R.styleable field keeps its name, so library code still links) and is dropped from styles and XML files.
def base = project.basedir
def fw = new HashSet()
('aapt dump resources /usr/share/android-framework-res/framework-res.apk'.execute().text =~ /spec resource \S+ android:(\w+\/\w+): flags=0x40000000/).each { fw << it[1] }
def known = { String n -> fw.contains("attr/" + n) } // (a GString would not be found in a Set of Strings)
def newAttrs = new TreeSet(), newIds = new TreeSet()
def compat = { File from, File to ->
    def macros = [:]
    from.eachFileRecurse { f -> if (f.name.endsWith('.xml')) (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() } }
    from.eachFile { dir ->
        def v = (dir.name =~ /-v(\d+)$/).with { it.find() ? it.group(1) as int : 0 }
        if (!dir.directory || v >= 30) return
        dir.eachFile { f ->
            def out = new File(to, "$dir.name/$f.name"); out.parentFile.mkdirs()
            if (!f.name.endsWith('.xml')) { out.bytes = f.bytes; return }
            def t = f.getText('UTF-8')
            macros.each { n, m -> t = t.replace("@macro/$n", m) }
            if (dir.name.startsWith('values')) {
                t = t.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
                     .replaceAll(/<id(\s)/, '<item type="id"$1').replaceAll(/<\/id>/, '</item>')
                     .replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
                     .replaceAll(/(?s)<item name="android:(\w+)"(?:\s+[\w:]+="[^"]*")*\s*>.*?<\/item>/) { m0, n -> known(n) ? m0 : '' }
                     .replaceAll(/<attr\b[^>]*?name="android:(\w+)"[^>]*?\/>/) { m0, n ->
                         if (known(n)) return "<attr name=\"android:$n\"/>"
                         newAttrs << n; "<attr name=\"android_$n\"/>" }
                     .replaceAll(/(?s)<declare-styleable.*?<\/declare-styleable>/) { block ->
                         def seen = new HashSet()
                         block.replaceAll(/(?s)<attr\b[^>]*?name="([^"]+)"[^>]*?(\/>|>.*?<\/attr>)/) { m0, n, rest -> seen.add(n) ? m0 : '' } }
            } else {
                t = t.replaceAll(/\sandroid:(\w+)="[^"]*"/) { m0, n -> known(n) ? m0 : '' }
                (t =~ /@\+id\/(\w+)/).each { newIds << it[1] } // aapt1 rejects @id/x used above its @+id/x
            }
            out.setText(t, 'UTF-8')
        }
    }
}
def resRoot = new File(target, 'res'); resRoot.deleteDir()
def allRes = [new File(base, 'src/main/res')] + resDirs.collect { new File(it) }
def compatDirs = allRes.withIndex().collect { r, i -> def d = new File(resRoot, "$i"); compat(r, d); d.path }
def extra = new File(resRoot, 'compat/values'); extra.mkdirs()
new File(extra, 'compat.xml').text = (['<resources>'] +
        newAttrs.collect { "  <attr name=\"android_$it\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>" } +
        newIds.collect { "  <item type=\"id\" name=\"$it\"/>" } + ['</resources>']).join('\n')
def gen = new File(target, 'generated-sources/r'); gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', "$base/src/main/AndroidManifest.xml",
           '-I', '/usr/share/android-framework-res/framework-res.apk'] +
          (compatDirs + extra.parent).collectMany { ['-S', it] } +
          ['-J', gen.path, '--output-text-symbols', target.path, '-F', "$target/resources.ap_"]
new File(target, 'aapt-cmd.txt').text = cmd.join(' ')
def p = cmd.collect { it.toString() }.execute()
p.waitForProcessOutput(System.out, System.err)
if (p.exitValue() != 0) throw new IllegalStateException("aapt failed; command line in target/aapt-cmd.txt")
// R classes of the libraries: each gets the symbols of its AAR's R.txt with the values aapt gave them
// (smaller than aapt's --extra-packages, which copies every symbol into every package)
def values = [:]
new File(target, 'R.txt').eachLine { def f = it.split(' ', 4); values[f[1] + ' ' + f[2]] = f }
def byPackage = [:].withDefault { new TreeSet() }
libRs.each { pkg, rtxt -> rtxt.eachLine { def f = it.split(' ', 4); if (values[f[1] + ' ' + f[2]]) byPackage[pkg] << f[1] + ' ' + f[2] } }
byPackage.remove(project.properties['android.package'])
byPackage.each { pkg, keys ->
    def java = new File(gen, pkg.replace('.', '/') + '/R.java'); java.parentFile.mkdirs()
    java.withWriter('UTF-8') { w ->
        w << "package $pkg;\n\npublic final class R {\n"
        keys.groupBy { it.split(' ')[0] }.each { type, ks ->
            w << "  public static final class $type {\n"
            ks.each { def f = values[it]; w << "    public static final ${f[0]} ${f[2]} = ${f[3]};\n" }
            w << "  }\n"
        }
        w << "}\n"
    }
}
project.addCompileSourceRoot(gen.path)

// 4. Robolectric (binary resources mode) reads this from the test class path
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=${project.properties['android.package']}
"""

// the stand-in libraries (baselibrary, ads, mlkit) compile with the app, the stand-in servers (store, Pusher) with the tests
if (new File(base, 'stubs/baselibrary').directory) project.addCompileSourceRoot("$base/stubs/baselibrary")
if (new File(base, 'stubs/ads').directory) project.addCompileSourceRoot("$base/stubs/ads")
if (new File(base, 'stubs/mlkit').directory) project.addCompileSourceRoot("$base/stubs/mlkit")
if (new File(base, 'stubs/server').directory) project.addTestCompileSourceRoot("$base/stubs/server")
if (new File(base, 'stubs/pusher').directory) project.addTestCompileSourceRoot("$base/stubs/pusher")

// 5. files not yet in the build: build-tools/pending.txt names them, one path under src/main/java a line;
//    the rest of src/main/java is copied to target/staged-src and compiled from there
def pending = new File(base, 'build-tools/pending.txt')
if (pending.exists()) {
    def skip = pending.readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
    def src = new File(base, 'src/main/java'), staged = new File(target, 'staged-src')
    staged.deleteDir()
    src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = src.toPath().relativize(f.toPath()).toString()
        if (!(rel in skip)) { def out = new File(staged, rel); out.parentFile.mkdirs(); out.bytes = f.bytes }
    }
    project.compileSourceRoots.remove(src.path)
    project.addCompileSourceRoot(staged.path)
}
