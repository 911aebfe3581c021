// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.query

/**
 * A condition on a string such as a state key.
 */
sealed interface QueryStringValue {
    object NoCondition : QueryStringValue
    object IsEmpty : QueryStringValue
    data class Equals(val string: String) : QueryStringValue

    fun matches(value: String?): Boolean = when (this) {
        NoCondition -> true
        IsEmpty -> value.isNullOrEmpty()
        is Equals -> value == string
    }
}
