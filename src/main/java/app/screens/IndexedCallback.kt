/*
 * Opens page position + 1 on PostDetailFragment with the same list, subtitle and URL.
 */
package app.screens

class IndexedCallback(private val presenter: PostDetailFragment,private val position: Int,private val dataList:ArrayList<*>,private val subTitle:String,private val url:String) : () -> Unit{

    override fun invoke(){
        presenter.showPage(position + 1, dataList, subTitle,url);
    }
}
