/*
 * Builds each screen's ViewModel for a ViewModelProvider from one held repository object. The
 * provider calls create with the class it wants. The branches are then tested from top to bottom,
 * and the first one whose model class fits builds that model. It passes in the repository, cast to
 * the type the constructor takes, and for a few models also the application. Because one
 * repository type can serve several models, a single factory instance can back every screen whose
 * models share that type.
 */
package app.callbacks

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import base.ViewModelFactory
import app.remote.AccountRepository
import app.remote.AdminApiService
import app.remote.AdminRequestService
import app.remote.ApiDataSource
import app.remote.ProductCategoryRepository
import app.remote.ApiHolder
import app.remote.ApiRepository
import app.remote.ProductDetailsRepository
import app.remote.AppRepository
import app.remote.AppServices
import app.remote.BookmarkRepository
import app.remote.PostListRepository
import app.remote.UserAccountRepository
import app.remote.CheckoutRepository
import app.remote.CommerceRepository
import app.remote.ConfigApiService
import app.remote.ContentRepository
import app.remote.CustomPageRepository
import app.remote.PostRepository
import app.remote.ProductRepository
import app.remote.ProfileService
import app.remote.ShippingService
import app.remote.ShopRepository
import app.remote.UserProfileService
import app.viewmodels.AdditionalFieldViewModel
import app.viewmodels.AddressViewModel
import app.viewmodels.AppearanceViewModel
import app.viewmodels.BillingDetailsViewModel
import app.viewmodels.BookmarkViewModel
import app.viewmodels.CartViewModel
import app.viewmodels.CategoryViewModel
import app.viewmodels.ChangePasswordState
import app.viewmodels.CouponViewModel
import app.viewmodels.CustomPageViewModel
import app.viewmodels.DashboardViewModel
import app.viewmodels.DetailsViewModel
import app.viewmodels.FieldEditorViewModel
import app.viewmodels.ForgotPasswordViewModel
import app.viewmodels.HomeViewModel
import app.viewmodels.LoginViewModel
import app.viewmodels.MenuViewModel
import app.viewmodels.MyAppsViewModel
import app.viewmodels.OrderDetailsViewModel
import app.viewmodels.PageListViewModel
import app.viewmodels.PaymentsViewModel
import app.viewmodels.PostListViewModel
import app.viewmodels.ProductCategoryViewModel
import app.viewmodels.ProductDetailsState
import app.viewmodels.ProductListViewModel
import app.viewmodels.ProductSearchViewModel
import app.viewmodels.ReviewsViewModel
import app.viewmodels.RewardsViewModel
import app.viewmodels.ShippingViewModel
import app.viewmodels.SplashViewModel
import app.viewmodels.WebviewViewModel

/**
 * One factory holds a single repository, and create casts it to the type the requested model
 * needs. Pairing a repository with the wrong model class throws ClassCastException. The
 * application may be null except when the Splash, Login or Dashboard models are built, which
 * throw NullPointerException without it.
 */
class RepositoryViewModelFactory(
    val repository: ViewModelFactory,
    val application: Application?
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Walks the if-else chain once and stops at the first match, so the order of the branches
     * decides which model a broad request gets. The model built in that branch is returned as T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Typed as ViewModel so each branch can store a different model class. Every branch either
        // assigns it or throws, so it is always set before the return.
        var viewModel: ViewModel

        // The test is true when modelClass is SplashViewModel or one of its supertypes. For
        // example, a request for ViewModel::class.java itself matches here first and gets a
        // SplashViewModel.
        if (modelClass.isAssignableFrom(SplashViewModel::class.java)) {
            // Arguments are evaluated left to right. A wrong repository type therefore throws
            // ClassCastException before the application null check runs.
            viewModel = SplashViewModel(this.repository as ApiRepository, application!!)
        } else if (modelClass.isAssignableFrom(MyAppsViewModel::class.java)) {
            // AdminRequestService is requested only by this branch.
            viewModel = MyAppsViewModel(this.repository as AdminRequestService)
        } else if (modelClass.isAssignableFrom(MenuViewModel::class.java)) {
            viewModel = MenuViewModel(this.repository as AppServices)
        } else if (modelClass.isAssignableFrom(PageListViewModel::class.java)) {
            // AppRepository also backs CategoryViewModel further down.
            viewModel = PageListViewModel(this.repository as AppRepository)
        } else if (modelClass.isAssignableFrom(PostListViewModel::class.java)) {
            viewModel = PostListViewModel(this.repository as PostListRepository)
        } else if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            // Login and ForgotPassword share AccountRepository, but only Login also needs the
            // application.
            viewModel = LoginViewModel(this.repository as AccountRepository, application!!)
        } else if (modelClass.isAssignableFrom(ForgotPasswordViewModel::class.java)) {
            viewModel =
                ForgotPasswordViewModel(this.repository as AccountRepository)
        } else if (modelClass.isAssignableFrom(ChangePasswordState::class.java)) {
            // ChangePasswordState is matched like the other models, and because it is assigned to
            // viewModel it must be a ViewModel subtype.
            viewModel = ChangePasswordState(this.repository as UserAccountRepository)
        } else if (modelClass.isAssignableFrom(AppearanceViewModel::class.java)) {
            viewModel = AppearanceViewModel(this.repository as ApiDataSource)
        } else if (modelClass.isAssignableFrom(DetailsViewModel::class.java)) {
            viewModel = DetailsViewModel(this.repository as PostRepository)
        } else if (modelClass.isAssignableFrom(WebviewViewModel::class.java)) {
            viewModel =
                WebviewViewModel(this.repository as ContentRepository)
        } else if (modelClass.isAssignableFrom(CustomPageViewModel::class.java)) {
            viewModel = CustomPageViewModel(this.repository as CustomPageRepository)
        } else if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            // ApiRepository also serves Splash and Dashboard, which additionally require a
            // non-null application. Home does not need one.
            viewModel = HomeViewModel(this.repository as ApiRepository)
        } else if (modelClass.isAssignableFrom(CategoryViewModel::class.java)) {
            viewModel = CategoryViewModel(
                this.repository as AppRepository
            )
        } else if (modelClass.isAssignableFrom(ProductDetailsState::class.java)) {
            // ProductDetailsRepository is shared with ReviewsViewModel below.
            viewModel =
                ProductDetailsState(this.repository as ProductDetailsRepository)
        } else if (modelClass.isAssignableFrom(ProductListViewModel::class.java)) {
            viewModel = ProductListViewModel(this.repository as ProductRepository)
        } else if (modelClass.isAssignableFrom(ProductCategoryViewModel::class.java)) {
            viewModel =
                ProductCategoryViewModel(this.repository as ProductCategoryRepository)
        } else if (modelClass.isAssignableFrom(ReviewsViewModel::class.java)) {
            viewModel = ReviewsViewModel(this.repository as ProductDetailsRepository)
        } else if (modelClass.isAssignableFrom(BillingDetailsViewModel::class.java)) {
            viewModel =
                BillingDetailsViewModel(this.repository as ProfileService)
        } else if (modelClass.isAssignableFrom(ShippingViewModel::class.java)) {
            viewModel =
                ShippingViewModel(this.repository as ShippingService)
        } else if (modelClass.isAssignableFrom(CartViewModel::class.java)) {
            // ShopRepository backs both the cart and AddressViewModel.
            viewModel =
                CartViewModel(this.repository as ShopRepository)
        } else if (modelClass.isAssignableFrom(CouponViewModel::class.java)) {
            // Coupons take AdminApiService here, while the payments branch takes
            // CommerceRepository.
            viewModel = CouponViewModel(this.repository as AdminApiService)
        } else if (modelClass.isAssignableFrom(RewardsViewModel::class.java)) {
            viewModel = RewardsViewModel(this.repository as ConfigApiService)
        } else if (modelClass.isAssignableFrom(FieldEditorViewModel::class.java)) {
            viewModel =
                FieldEditorViewModel(this.repository as UserProfileService)
        } else if (modelClass.isAssignableFrom(AddressViewModel::class.java)) {
            viewModel = AddressViewModel(this.repository as ShopRepository)
        } else if (modelClass.isAssignableFrom(AdditionalFieldViewModel::class.java)) {
            // CheckoutRepository is requested only for AdditionalFieldViewModel.
            viewModel = AdditionalFieldViewModel(this.repository as CheckoutRepository)
        } else if (modelClass.isAssignableFrom(AdditionalFieldViewModel::class.java)) {
            viewModel = AdditionalFieldViewModel(this.repository as CheckoutRepository)
        } else if (modelClass.isAssignableFrom(PaymentsViewModel::class.java)) {
            // Unlike the other branches, this model is built with no arguments and filled in
            // afterwards. The repository is set first, and then its four liveData fields are
            // replaced with new, empty MutableLiveData objects before the model is returned.
            viewModel =
                (PaymentsViewModel() as PaymentsViewModel).apply {
                    // Inside apply, a bare repository refers to the PaymentsViewModel property.
                    // The factory's own field therefore has to be named through
                    // this@RepositoryViewModelFactory.
                    repository = (this@RepositoryViewModelFactory.repository as CommerceRepository)
                }
            (viewModel as PaymentsViewModel).liveData1 = MutableLiveData()
            (viewModel as PaymentsViewModel).liveData2 = MutableLiveData()
            (viewModel as PaymentsViewModel).liveData3 = MutableLiveData()
            (viewModel as PaymentsViewModel).liveData4 = MutableLiveData()
        } else if (modelClass.isAssignableFrom(OrderDetailsViewModel::class.java)) {
            // ApiHolder is the repository type requested only by the order details model.
            viewModel =
                OrderDetailsViewModel(this.repository as ApiHolder)
        } else if (modelClass.isAssignableFrom(ProductSearchViewModel::class.java)) {
            // Product search takes the same repository type as the product list, so one
            // ProductRepository can back either model.
            viewModel =
                ProductSearchViewModel(this.repository as ProductRepository)
        } else if (modelClass.isAssignableFrom(DashboardViewModel::class.java)) {
            // Shares ApiRepository with Splash and Home. As with Splash, the cast runs before the
            // application null check.
            viewModel =
                DashboardViewModel(this.repository as ApiRepository, application!!)
        } else if (modelClass.isAssignableFrom(BookmarkViewModel::class.java)) {
            // BookmarkRepository serves only this model.
            viewModel = BookmarkViewModel(this.repository as BookmarkRepository)
        } else {
            // Reached for any class not listed above, including one that is only a subclass of a
            // listed model, since the test never matches in that direction.
            throw IllegalArgumentException("------ViewModel Class not found!")
        }

        // The cast is unchecked, but it holds at runtime. Each branch built a class that
        // isAssignableFrom confirmed can be assigned to modelClass, so the instance is always a T.
        return viewModel as T
    }
}
