package com.alvetec.ui.adapter.input

interface BaseInputItem<I> {
    fun validate(): Boolean
    fun silentValidate(): Boolean
    val validationErrors: List<String>
    fun setError(error: String)
    fun getValidatedValue(): I
    fun getValidatedNullableValue(): I?
    val isValueChanged: Boolean

    fun clear()
}
