// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.custompost;

import com.obvomex.baselibrary.posts.AMSFilterModel;
import java.util.ArrayList;
import java.util.List;

/** One post or product of a list, with what its row shows. */
public class AMSPostListValue {
    private String itemId;
    private String itemTitle;
    private String itemImageUrl;
    private String itemDesc;
    private String content;
    private String contentForDetailsPage;
    private String dateString;
    private String webLink;
    private String authorName;
    private String imageRatio;
    private String imageShape;
    private boolean showDate;
    private boolean showAuthor;
    private boolean showAuthorImage;
    private boolean showBookMark;
    private boolean showExcerpt;
    private boolean bookMarkStatus;
    private boolean centerCrop;
    private boolean featured;
    private List<AMSFilterModel> tagsList;
    private List<AMSFilterModel> categoriesList;
    private String type;
    private String price;
    private String salePrice;
    private String priceNum;
    private String salePriceNum;
    private String currencySymbol;
    private String discountPercentage;
    private String discountBadgeColor;
    private String discountTextColor;
    private String reviews;
    private String stockString;
    private List<Integer> variations;
    private Integer ratingCount;
    private int stockQuantity;
    private int stockValue;
    private int cartQuantity;
    private Boolean stockStatus;
    private boolean onSale;
    private boolean enableDiscount;
    private boolean showDiscountPercentage;
    private boolean showOutOfStock;
    private boolean enableRating;
    private boolean enableReviews;
    private boolean enableAddToCart;
    private boolean showCenterCropImages;
    private boolean showWishList;
    private boolean wishListed;
    private boolean addedToCart;
    private boolean renderAsWebView;
    private ArrayList<String> images = new ArrayList<>();

    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getItemTitle() { return itemTitle; }
    public void setItemTitle(String itemTitle) { this.itemTitle = itemTitle; }
    public String getItemImageUrl() { return itemImageUrl; }
    public void setItemImageUrl(String itemImageUrl) { this.itemImageUrl = itemImageUrl; }
    public String getItemDesc() { return itemDesc; }
    public void setItemDesc(String itemDesc) { this.itemDesc = itemDesc; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getContentForDetailsPage() { return contentForDetailsPage; }
    public void setContentForDetailsPage(String contentForDetailsPage) { this.contentForDetailsPage = contentForDetailsPage; }
    public String getDateString() { return dateString; }
    public void setDateString(String dateString) { this.dateString = dateString; }
    public String getWebLink() { return webLink; }
    public void setWebLink(String webLink) { this.webLink = webLink; }
    public String getAuthorName() { return authorName; }
    public void setAuthorName(String authorName) { this.authorName = authorName; }
    public String getImageRatio() { return imageRatio; }
    public void setImageRatio(String imageRatio) { this.imageRatio = imageRatio; }
    public String getImageShape() { return imageShape; }
    public void setImageShape(String imageShape) { this.imageShape = imageShape; }
    public boolean getShowDate() { return showDate; }
    public void setShowDate(boolean showDate) { this.showDate = showDate; }
    public boolean getShowAuthor() { return showAuthor; }
    public void setShowAuthor(boolean showAuthor) { this.showAuthor = showAuthor; }
    public boolean getShowAuthorImage() { return showAuthorImage; }
    public void setShowAuthorImage(boolean showAuthorImage) { this.showAuthorImage = showAuthorImage; }
    public boolean getShowBookMark() { return showBookMark; }
    public void setShowBookMark(boolean showBookMark) { this.showBookMark = showBookMark; }
    public boolean getShowExcerpt() { return showExcerpt; }
    public void setShowExcerpt(boolean showExcerpt) { this.showExcerpt = showExcerpt; }
    public boolean getBookMarkStatus() { return bookMarkStatus; }
    public void setBookMarkStatus(boolean bookMarkStatus) { this.bookMarkStatus = bookMarkStatus; }
    public boolean isCenterCrop() { return centerCrop; }
    public void setCenterCrop(boolean centerCrop) { this.centerCrop = centerCrop; }
    public boolean isFeatured() { return featured; }
    public void setFeatured(boolean featured) { this.featured = featured; }
    public List<AMSFilterModel> getTagsList() { return tagsList; }
    public void setTagsList(List<AMSFilterModel> tagsList) { this.tagsList = tagsList; }
    public List<AMSFilterModel> getCategoriesList() { return categoriesList; }
    public void setCategoriesList(List<AMSFilterModel> categoriesList) { this.categoriesList = categoriesList; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getSalePrice() { return salePrice; }
    public void setSalePrice(String salePrice) { this.salePrice = salePrice; }
    public String getPriceNum() { return priceNum; }
    public void setPriceNum(String priceNum) { this.priceNum = priceNum; }
    public String getSalePriceNum() { return salePriceNum; }
    public void setSalePriceNum(String salePriceNum) { this.salePriceNum = salePriceNum; }
    public String getCurrencySymbol() { return currencySymbol; }
    public void setCurrencySymbol(String currencySymbol) { this.currencySymbol = currencySymbol; }
    public String getDiscountPercentage() { return discountPercentage; }
    public void setDiscountPercentage(String discountPercentage) { this.discountPercentage = discountPercentage; }
    public String getDiscountBadgeColor() { return discountBadgeColor; }
    public void setDiscountBadgeColor(String discountBadgeColor) { this.discountBadgeColor = discountBadgeColor; }
    public String getDiscountTextColor() { return discountTextColor; }
    public void setDiscountTextColor(String discountTextColor) { this.discountTextColor = discountTextColor; }
    public String getReviews() { return reviews; }
    public void setReviews(String reviews) { this.reviews = reviews; }
    public String getStockString() { return stockString; }
    public void setStockString(String stockString) { this.stockString = stockString; }
    public List<Integer> getVariations() { return variations; }
    public void setVariations(List<Integer> variations) { this.variations = variations; }
    public Integer getRatingCount() { return ratingCount; }
    public void setRatingCount(Integer ratingCount) { this.ratingCount = ratingCount; }
    public int getStockQuantity() { return stockQuantity; }
    public void setStockQuantity(int stockQuantity) { this.stockQuantity = stockQuantity; }
    public int getStockValue() { return stockValue; }
    public void setStockValue(int stockValue) { this.stockValue = stockValue; }
    public int getCartQuantity() { return cartQuantity; }
    public void setCartQuantity(int cartQuantity) { this.cartQuantity = cartQuantity; }
    public Boolean getStockStatus() { return stockStatus; }
    public void setStockStatus(Boolean stockStatus) { this.stockStatus = stockStatus; }
    public boolean isOnSale() { return onSale; }
    public void setOnSale(boolean onSale) { this.onSale = onSale; }
    public boolean isEnableDiscount() { return enableDiscount; }
    public void setEnableDiscount(boolean enableDiscount) { this.enableDiscount = enableDiscount; }
    public boolean isShowDiscountPercentage() { return showDiscountPercentage; }
    public void setShowDiscountPercentage(boolean showDiscountPercentage) { this.showDiscountPercentage = showDiscountPercentage; }
    public boolean isShowOutOfStock() { return showOutOfStock; }
    public void setShowOutOfStock(boolean showOutOfStock) { this.showOutOfStock = showOutOfStock; }
    public boolean isEnableRating() { return enableRating; }
    public void setEnableRating(boolean enableRating) { this.enableRating = enableRating; }
    public boolean isEnableReviews() { return enableReviews; }
    public void setEnableReviews(boolean enableReviews) { this.enableReviews = enableReviews; }
    public boolean isEnableAddToCart() { return enableAddToCart; }
    public void setEnableAddToCart(boolean enableAddToCart) { this.enableAddToCart = enableAddToCart; }
    public boolean isShowCenterCropImages() { return showCenterCropImages; }
    public void setShowCenterCropImages(boolean showCenterCropImages) { this.showCenterCropImages = showCenterCropImages; }
    public boolean isShowWishList() { return showWishList; }
    public boolean getShowWishList() { return showWishList; }
    public void setShowWishList(boolean showWishList) { this.showWishList = showWishList; }
    public boolean isWishListed() { return wishListed; }
    public void setWishListed(boolean wishListed) { this.wishListed = wishListed; }
    public boolean isAddedToCart() { return addedToCart; }
    public void setAddedToCart(boolean addedToCart) { this.addedToCart = addedToCart; }
    public boolean isRenderAsWebView() { return renderAsWebView; }
    public boolean getRenderAsWebView() { return renderAsWebView; }
    public void setRenderAsWebView(boolean renderAsWebView) { this.renderAsWebView = renderAsWebView; }
    public ArrayList<String> getImages() { return images; }
}
