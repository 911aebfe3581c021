/*
 * Contract for a form input row that validates itself, reports errors, and returns its typed
 * value.
 */
package com.alvetec.ui.adapter.input

interface BaseInputItem<I> {
    fun validate(): Boolean
    fun silentValidate(): Boolean
    fun getValidationErrors(): List<String>
    fun setError(error: String)
    fun getValidatedValue(): I
    fun getValidatedNullableValue(): I?
    fun isValueChanged(): Boolean

    fun clear()
}
