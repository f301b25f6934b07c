package app.callbacks

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import base.ViewModelFactory
import app.remote.AdditionalFieldRepository
import app.remote.AddressRepository
import app.remote.ApplyCouponRepository
import app.remote.BillingRepository
import app.remote.BookmarkRepository
import app.remote.CartRepository
import app.remote.CategoryRepository
import app.remote.CustomPageRepository
import app.remote.DefaultErrorRepository
import app.remote.DetailsRepository
import app.remote.FieldEditorRepository
import app.remote.ForgotPasswordRepository
import app.remote.HomeRepository
import app.remote.LoginRepository
import app.remote.MenuRepository
import app.remote.MyAppsRepository
import app.remote.MyOrdersRepository
import app.remote.PageListRepository
import app.remote.PaymentsRepository
import app.remote.PostListRepository
import app.remote.ProductCategoryRepository
import app.remote.ProductDetailsRepository
import app.remote.ProductListRepository
import app.remote.ProfileRepository
import app.remote.ReviewsRepository
import app.remote.RewardsRepository
import app.remote.SettingsRepository
import app.remote.ShippingRepository
import app.remote.SplashRepository
import app.remote.WebviewRepository
import app.viewmodel.AdditionalFieldViewModel
import app.viewmodel.AddressViewModel
import app.viewmodel.BillingDetailsViewModel
import app.viewmodel.BookmarkViewModel
import app.viewmodel.CartViewModel
import app.viewmodel.CategoryViewModel
import app.viewmodel.CouponViewModel
import app.viewmodel.CustomPageViewModel
import app.viewmodel.CustomSearchViewModel
import app.viewmodel.DefaultErrorViewModel
import app.viewmodel.DetailsViewModel
import app.viewmodel.FieldEditorViewModel
import app.viewmodel.ForgotPasswordViewModel
import app.viewmodel.HomeViewModel
import app.viewmodel.LoginViewModel
import app.viewmodel.MenuViewModel
import app.viewmodel.MyAppsViewModel
import app.viewmodel.MyOrdersViewModel
import app.viewmodel.PageListViewModel
import app.viewmodel.PaymentsViewModel
import app.viewmodel.PostListViewModel
import app.viewmodel.ProductCategoryViewModel
import app.viewmodel.ProductDetailsViewModel
import app.viewmodel.ProductListViewModel
import app.viewmodel.ProductSearchViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.ReviewsViewModel
import app.viewmodel.RewardsViewModel
import app.viewmodel.SettingsViewModel
import app.viewmodel.ShippingViewModel
import app.viewmodel.SplashViewModel
import app.viewmodel.WebviewViewModel

/**
 * One factory holds a single repository, and create casts it to the type the requested model
 * needs. Pairing a repository with the wrong model class throws ClassCastException. The
 * application may be null except when the Splash, Login or DefaultError models are built, which
 * throw NullPointerException without it.
 */
class RepositoryViewModelFactory(
    val repository: ViewModelFactory,
    val application: Application?
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * This builds a new instance on every call, and ViewModelProvider calls it only when its store
     * holds no model for the key.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        var viewModel: ViewModel

        // The test is true when modelClass is the named class or one of its supertypes, so asking
        // for a shared supertype is answered by the first matching branch below, and branch order
        // decides which model is built.
        if (modelClass.isAssignableFrom(SplashViewModel::class.java)) {
            viewModel = SplashViewModel(this.repository as SplashRepository, application!!)
        } else if (modelClass.isAssignableFrom(MyAppsViewModel::class.java)) {
            viewModel = MyAppsViewModel(this.repository as MyAppsRepository)
        } else if (modelClass.isAssignableFrom(MenuViewModel::class.java)) {
            viewModel = MenuViewModel(this.repository as MenuRepository)
        } else if (modelClass.isAssignableFrom(PageListViewModel::class.java)) {
            viewModel = PageListViewModel(this.repository as PageListRepository)
        } else if (modelClass.isAssignableFrom(PostListViewModel::class.java)) {
            viewModel = PostListViewModel(this.repository as PostListRepository)
        } else if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            viewModel = LoginViewModel(this.repository as LoginRepository, application!!)
        } else if (modelClass.isAssignableFrom(ForgotPasswordViewModel::class.java)) {
            viewModel =
                ForgotPasswordViewModel(this.repository as ForgotPasswordRepository)
        } else if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            viewModel = ProfileViewModel(this.repository as ProfileRepository)
        } else if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
            // This cast only checks the repository's type and throws ClassCastException on a
            // mismatch, because SettingsViewModel is constructed without a repository.
            this.repository as SettingsRepository
            viewModel = SettingsViewModel()
            MutableLiveData<Any>()
        } else if (modelClass.isAssignableFrom(DetailsViewModel::class.java)) {
            viewModel = DetailsViewModel(this.repository as DetailsRepository)
        } else if (modelClass.isAssignableFrom(WebviewViewModel::class.java)) {
            viewModel =
                WebviewViewModel(this.repository as WebviewRepository)
        } else if (modelClass.isAssignableFrom(CustomPageViewModel::class.java)) {
            viewModel = CustomPageViewModel(this.repository as CustomPageRepository)
        } else if (modelClass.isAssignableFrom(CustomSearchViewModel::class.java)) {
            // The repository can never be a CustomSearchRepository
            throw ClassCastException()
        } else if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            viewModel = HomeViewModel(this.repository as HomeRepository)
        } else if (modelClass.isAssignableFrom(CategoryViewModel::class.java)) {
            viewModel = CategoryViewModel(
                this.repository as CategoryRepository
            )
        } else if (modelClass.isAssignableFrom(ProductDetailsViewModel::class.java)) {
            viewModel =
                ProductDetailsViewModel(this.repository as ProductDetailsRepository)
        } else if (modelClass.isAssignableFrom(ProductListViewModel::class.java)) {
            viewModel = ProductListViewModel(this.repository as ProductListRepository)
        } else if (modelClass.isAssignableFrom(ProductCategoryViewModel::class.java)) {
            viewModel =
                ProductCategoryViewModel(this.repository as ProductCategoryRepository)
        } else if (modelClass.isAssignableFrom(ReviewsViewModel::class.java)) {
            viewModel = ReviewsViewModel(this.repository as ReviewsRepository)
        } else if (modelClass.isAssignableFrom(BillingDetailsViewModel::class.java)) {
            viewModel =
                BillingDetailsViewModel(this.repository as BillingRepository)
        } else if (modelClass.isAssignableFrom(ShippingViewModel::class.java)) {
            viewModel =
                ShippingViewModel(this.repository as ShippingRepository)
        } else if (modelClass.isAssignableFrom(CartViewModel::class.java)) {
            viewModel =
                CartViewModel(this.repository as CartRepository)
        } else if (modelClass.isAssignableFrom(CouponViewModel::class.java)) {
            viewModel = CouponViewModel(this.repository as ApplyCouponRepository)
        } else if (modelClass.isAssignableFrom(RewardsViewModel::class.java)) {
            viewModel = RewardsViewModel(this.repository as RewardsRepository)
        } else if (modelClass.isAssignableFrom(FieldEditorViewModel::class.java)) {
            viewModel =
                FieldEditorViewModel(this.repository as FieldEditorRepository)
        } else if (modelClass.isAssignableFrom(AddressViewModel::class.java)) {
            viewModel = AddressViewModel(this.repository as AddressRepository)
        } else if (modelClass.isAssignableFrom(AdditionalFieldViewModel::class.java)) {
            viewModel = AdditionalFieldViewModel(this.repository as AdditionalFieldRepository)
        } else if (modelClass.isAssignableFrom(AdditionalFieldViewModel::class.java)) {
            viewModel = AdditionalFieldViewModel(this.repository as AdditionalFieldRepository)
        } else if (modelClass.isAssignableFrom(PaymentsViewModel::class.java)) {
            // Here the inner "repository" refers to the model's own property, so the factory's
            // repository has to be reached through the labelled this.
            viewModel =
                (PaymentsViewModel() as PaymentsViewModel).apply {
                    repository = (this@RepositoryViewModelFactory.repository as PaymentsRepository)
                }
            (viewModel as PaymentsViewModel).liveData1 = MutableLiveData()
            (viewModel as PaymentsViewModel).liveData2 = MutableLiveData()
            (viewModel as PaymentsViewModel).liveData3 = MutableLiveData()
            (viewModel as PaymentsViewModel).liveData4 = MutableLiveData()
        } else if (modelClass.isAssignableFrom(MyOrdersViewModel::class.java)) {
            viewModel =
                MyOrdersViewModel(this.repository as MyOrdersRepository)
        } else if (modelClass.isAssignableFrom(ProductSearchViewModel::class.java)) {
            // Product search takes the same repository type as the product list, so one
            // ProductListRepository can back either model.
            viewModel =
                ProductSearchViewModel(this.repository as ProductListRepository)
        } else if (modelClass.isAssignableFrom(DefaultErrorViewModel::class.java)) {
            viewModel =
                DefaultErrorViewModel(this.repository as DefaultErrorRepository, application!!)
        } else if (modelClass.isAssignableFrom(BookmarkViewModel::class.java)) {
            viewModel = BookmarkViewModel(this.repository as BookmarkRepository)
        } else {
            // Any model class with no branch above ends here, with the class named nowhere in the
            // message.
            throw IllegalArgumentException("------ViewModel Class not found!")
        }

        // This unchecked cast holds because every branch builds an instance of the class its test
        // matched, which is also assignable to a requested supertype.
        return viewModel as T
    }
}
