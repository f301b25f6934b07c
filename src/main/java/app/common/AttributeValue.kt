package app.common

/**
 * A yes/no answer with the text that goes with it: whether an attribute value is enabled and its
 * source text, or a purchase check's "found" flag (false with no details when the store has none).
 */
data class AttributeValue(val enabled: Boolean, val sourceText: String?)
