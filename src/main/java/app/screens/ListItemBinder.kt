/*
 * Binds one list row view to its item, with the branch chosen by kind. Kind 0 fills a product
 * review card. Kind 1 renders an attribute picker inside a ComposeView. Any other kind sets up a
 * checkbox option. For kinds 0 and 1, data is the ProductDetailsFragment, which supplies theme
 * colours, settings, the date format and the quantity value. For other kinds, data is the list
 * handed to the checkbox listener. Each text shown is also passed to AMSLanguageUtils with a
 * TextTranslationCallback that holds its view and a distinct number.
 */
package app.screens

import android.view.View
import android.widget.CheckBox
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import app.utils.DateUtils
import app.utils.format
import app.utils.gone
import app.utils.isNotNullOrEmpty
import app.utils.normalize
import app.utils.visibleIf
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.google.android.material.card.MaterialCardView
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Attribute
import com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields.MultipleOptionData
import com.galrerel.cherokee.index.citizen.co.za.network.models.reviews.ReviewDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.settings.SettingsDataItem

/**
 * The kind given at construction fixes how both value and data are cast. A mismatch between them
 * throws ClassCastException at the first cast in the branch.
 */
internal class ListItemBinder(private val data: Any?, private val kind: Int) : Function4<Int, Any, List<*>, View, Unit> {
    override fun invoke(index: Int, value: Any, items: List<*>, host: View) {
        when(kind) {
            0-> {
                // After this cast the branch reads value as a ReviewDataItem, and the next line
                // requires data to be the ProductDetailsFragment.
                value as ReviewDataItem
                val fragment = data as ProductDetailsFragment

            val cardViewUser: MaterialCardView = host.findViewById(R.id.cardViewUser)
            val tvName: TextView = host.findViewById(R.id.tv_name)
            val tvVerified: TextView = host.findViewById(R.id.tvVerified)
            val ratingBarUser: RatingBar = host.findViewById(R.id.ratingBarUser)
            val tvDate: TextView = host.findViewById(R.id.tv_user_date)
            val tvUserDescription: TextView = host.findViewById(R.id.tv_user_description)
            val tvItemViewCount: TextView = host.findViewById(R.id.tv_itemViewCount)

            // Colours are reapplied on every bind, so a reused row view never keeps another
            // theme's colours.
            tvName.setTextColor(fragment.primaryTextColor.toArgb())
            tvVerified.setTextColor(fragment.accentTextColor.toArgb())
            tvDate.setTextColor(fragment.accentTextColor.toArgb())
            tvUserDescription.setTextColor(fragment.primaryTextColor.toArgb())
            tvItemViewCount.setTextColor(fragment.ratingTextColor.toArgb())

            cardViewUser.setBackgroundColor(fragment.cardColor.toArgb())
            cardViewUser.strokeColor = AMSThemeColorUtils.productDetailReviewBorderColor.toArgb()

            val name = value.reviewer
            tvName.text = name

            // The name is shown first, then handed on with a callback bound to tvName. The numbers
            // 7 to 10 and 13 each tag a different text view.
            AMSLanguageUtils.downloadLanguageModel(name, TextTranslationCallback(tvName, 7))

            // Stays null when the fragment has no settings, so the label is hidden below.
            var reviewVerificationList: ArrayList<SettingsDataItem>? = null

            fragment.settings?.let {

                // Keeps only the settings whose id is the review verification label key. The
                // result may be empty.
                reviewVerificationList =
                    it.filterTo(ArrayList(), { setting ->
                        setting.id == "woocommerce_review_rating_verification_label"
                    })

            }

            // The label shows only when the first matching setting's value is the String "yes" and
            // the review is verified. For example, a value of "no", or a non-String value that
            // makes as? yield null, hides it even for a verified review.
            if (reviewVerificationList.isNotNullOrEmpty()) {
                tvVerified.visibleIf(
                    (reviewVerificationList!!.first().value as? String == "yes") && value.verified
                )
            } else {
                // With no matching setting the label is always hidden, whatever value.verified
                // says.
                tvVerified.gone()
            }


            ratingBarUser.rating = value.rating
            var dateStr: String? = value.date_created
            // Reformats date_created using a pattern derived from the site's date_format.
            val date = DateUtils.convertDate(
                dateStr,
                DateUtils.toDatePattern(fragment.defaultData.date_format)
            )


            dateStr = date

            tvDate.text = dateStr

            AMSLanguageUtils.downloadLanguageModel(dateStr, TextTranslationCallback(tvDate, 8))

            var description = value.review

            val rating: String = value.rating.toString()
            // The rating becomes a string before being passed to format with a one-decimal
            // pattern.
            tvItemViewCount.text = format(rating, "%.1f").toString()

            // Only these exact paragraph tags are removed. For example, "<p>Great</p>" becomes
            // "Great", while any other markup is left in place.
            description = description.replace("<p>", "").replace("</p>", "")

            // For example, "Good fit\nWould buy again" becomes "Good fit". Tags 9 and 10 tell the
            // two branches apart.
            if (description.contains("\n")) {
                // Only the first line of the review is shown
                description = description.substring(0, description.indexOf("\n"))

                tvUserDescription.text = normalize(description)

                AMSLanguageUtils.downloadLanguageModel(
                    normalize(description),
                    TextTranslationCallback(tvUserDescription, 9)
                )

            } else {
                // Without a newline the whole review text is shown.
                tvUserDescription.text =
                    normalize(description)


                AMSLanguageUtils.downloadLanguageModel(
                    normalize(description),
                    TextTranslationCallback(tvUserDescription, 10)
                )

            }

        }
            1-> {
                value as Attribute
                val fragment = data as ProductDetailsFragment

                val tvLabelName: TextView = host.findViewById(R.id.tvLabelName)
                val composeView: ComposeView = host.findViewById(R.id.composeView)

                tvLabelName.setTextColor(fragment.primaryTextColor.toArgb())

                // Stays empty when value.name is null or is neither an Int nor a String. Both
                // accepted types are turned into text by toString.
                var name = ""

                value.name?.let {
                    if (it is Int) {
                        name = value.name.toString()
                    } else if (it is String) {
                        name = value.name.toString()
                    }
                }

                AMSLanguageUtils.downloadLanguageModel(
                    name,
                    TextTranslationCallback(tvLabelName, 13)
                )

                // Sets new Compose content on every bind.
                composeView.setContent {
                    AMSThemeCompose(ams = fragment.ams) {
                        // The initial selection is read from this attribute's defaultSelectedValue on
                        // first composition only. Later picks are written back to the attribute through
                        // onOptionSelected.
                        var selectedOption by remember {
                            mutableStateOf(
                                value.defaultSelectedValue ?: ""
                            )
                        }

                        // A quantity attribute with no values gets a single option,
                        // fragment.attributeValue, and a pick is stored on the fragment rather
                        // than on the attribute.
                        if (value.values.isNullOrEmpty() && value.name == Constants.quantity) {
                            FilterSelectionRow(
                                modifier = Modifier.padding(dimensionResource(id = R.dimen.bottomNavigationHeight)),
                                header = value.name,
                                primaryTextColor = fragment.primaryTextColor,
                                accentTextColor = fragment.accentTextColor,
                                options = listOf(fragment.attributeValue),
                                selectedOption = fragment.attributeValue,
                                onOptionSelected = { option ->
                                    selectedOption = option
                                    fragment.attributeValue = option
                                },
                                onCancel = {
                                }
                            )
                        } else {
                            // Here value.values must be non-null. Null values on an attribute not
                            // named quantity throw at the !! below. Picks are written to
                            // value.defaultSelectedValue.
                            FilterSelectionRow(
                                modifier = Modifier.padding(dimensionResource(id = R.dimen.bottomNavigationHeight)),
                                header = value.name,
                                primaryTextColor = fragment.primaryTextColor,
                                accentTextColor = fragment.accentTextColor,
                                options = value.values!!,
                                selectedOption = selectedOption,
                                onOptionSelected = { option ->
                                    selectedOption = option
                                    value.defaultSelectedValue = option
                                },
                                onCancel = {
                                }
                            )
                        }
                    }
                }

                }
            else-> {
                // Handles every kind other than 0 and 1.
                value as MultipleOptionData

            // data must be an ArrayList in this branch, because it is cast to one for the
            // CheckedChangeListener.
            val checkBox: CheckBox = host.findViewById(R.id.checkBox_viewAll)

            // Set text and checked state for each checkbox
            checkBox.text = value.name
            // The checked state comes from the item before the listener is attached.
            checkBox.isChecked = value.isSelected

            // Handle checkbox state changes
            checkBox.setOnCheckedChangeListener(
                CheckedChangeListener(
                    0,
                    data as ArrayList<*>,
                    checkBox
                )
            )

        }
        }
    }
}
