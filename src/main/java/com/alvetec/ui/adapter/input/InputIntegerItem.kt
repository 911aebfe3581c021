/*
 * A Groupie list item that edits a nullable integer through a TextInputLayout. The text watcher
 * copies each edit into currentValue and currentStringValue, can rewrite the text through
 * transformations, and clears any error on screen. bind writes the hint, the stored errors, the
 * end icon, the enabled state and currentValue into the view. validate fills errors from
 * getValidationErrors and calls notifyChanged, so the next bind shows the first error.
 */
package com.alvetec.ui.adapter.input

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.alvetec.R
import com.alvetec.databinding.IInputEditIntegerBinding
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import java.util.Locale

data class InputIntegerItem(
  var initValue: Int?,
  var currentValue: Int?,
  val hint: String,
  val endDrawableRes: Int? = null,
  val afterTextChanged: (() -> Unit)? = null,
  val additionalValidations: ((Int?) -> List<String>)? = null,
  var isEnabled: Boolean = true,
  var allowEmpty: Boolean = true,
  val transformations: ((String) -> String)? = null,
) : BindableItem<IInputEditIntegerBinding>(), BaseInputItem<Int> {

  private var binding: IInputEditIntegerBinding? = null
  private val errors=mutableListOf<String>()
  /**
   * Kept beside currentValue because toIntOrNull gives null both for empty text and for text that
   * does not parse or overflows Int, such as "99999999999".
   */
  private var currentStringValue=currentValue?.toString()?:""


  private val watcher = object : TextWatcher {
    private var curStart = 0
    private var curCount = 0
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }


    // Records where the latest edit started and how many characters it inserted, for placing the
    // cursor after a transformation.
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      curStart = start
      curCount = count
    }

    override fun afterTextChanged(s: Editable?) {
      currentValue = s.toString().toIntOrNull()
      currentStringValue = s.toString()

      // Any edit drops both the shown error and the stored errors, so an old error disappears as
      // soon as the user types.
      if (binding?.tilText?.error != null) {
        errors.clear()
        binding?.tilText?.error = null
        binding?.tilText?.isErrorEnabled = false
      }

      val editText = binding?.text

      Log.d(
        "APP_TAG",
        "InputIntegerItem afterTextChanged: transformations ${transformations != null}"
      )

      transformations?.invoke(s.toString())?.let { newString ->
        val currentString = s.toString()
        Log.d(
          "APP_TAG",
          "InputIntegerItem afterTextChanged: currentString $currentString newString $newString"
        )
        if (currentString != newString) {
          // keep the cursor at the end of the edited fragment, within the new text
          val placeToChange = (curStart + curCount).coerceAtMost(newString.length)
          // The watcher is still attached, so setText runs afterTextChanged again. Example: typing
          // one character at index 3 gives a cursor at 4, which becomes 3 if newString has only 3
          // characters.
          editText?.setText(newString)
          editText?.setSelection(placeToChange)
        }
      }


      val s = currentStringValue
      afterTextChanged?.invoke()
    }

  }

  override fun getLayout(): Int {
    return R.layout.i_input_edit_integer
  }

  override fun initializeViewBinding(view: View): IInputEditIntegerBinding {
    return IInputEditIntegerBinding.bind(view)
  }

  override fun bind(viewBinding: IInputEditIntegerBinding, position: Int) {
    this.binding = viewBinding
    viewBinding.tilText.hint = hint

    // Only the first stored error is displayed.
    errors.firstOrNull()?.let { error ->
      viewBinding.tilText.isErrorEnabled = true
      viewBinding.tilText.error = error
    } ?: run {
      viewBinding.tilText.error = null
      viewBinding.tilText.isErrorEnabled = false
    }

    // The watcher is detached while the text is set, so filling the field from currentValue does
    // not run afterTextChanged or clear the errors.
    viewBinding.text.removeTextChangedListener(watcher)
    viewBinding.text.setText(currentValue?.toString())
    viewBinding.text.addTextChangedListener(watcher)
    viewBinding.text.inputType = InputType.TYPE_CLASS_NUMBER

    viewBinding.tilText.invalidate()

    if (endDrawableRes != null) {
      viewBinding.tilText.endIconMode = TextInputLayout.END_ICON_CUSTOM
      viewBinding.tilText.setEndIconDrawable(endDrawableRes)
    } else {
      viewBinding.tilText.endIconMode = TextInputLayout.END_ICON_NONE
      viewBinding.tilText.setEndIconDrawable(null)
    }

    viewBinding.tilText.isEnabled = isEnabled
  }

  override fun unbind(viewHolder: GroupieViewHolder<IInputEditIntegerBinding>) {
    binding = null
    viewHolder.binding.text.removeTextChangedListener(watcher)
    super.unbind(viewHolder)
  }


  override fun getValidationErrors(): List<String> {
    val localErrors = mutableListOf<String>()
    // Unparsable text returns this single error, and no other check runs.
    if (currentValue == null && currentStringValue.isNotEmpty()) {
      localErrors.add("Некорректное число")
      return localErrors
    }
    // An empty field that is allowed passes and skips additionalValidations.
    if (currentValue == null && allowEmpty) {
      return localErrors
    }
    // Zero and an empty value are rejected only when empty is disallowed; null still reaches
    // additionalValidations.
    if (!allowEmpty){
      if (currentValue == null){
        localErrors.add("Please, enter the ${hint.lowercase(Locale.getDefault())}")
      }
      if (currentValue == 0){
        localErrors.add("Не может быть 0")
      }
    }

    localErrors.addAll(additionalValidations?.invoke(currentValue) ?: emptyList())

    return localErrors
  }

  override fun validate() : Boolean{
    errors.clear()
    errors.addAll(getValidationErrors())
    notifyChanged()
    return errors.isEmpty()
  }

  override fun silentValidate() : Boolean{
    return getValidationErrors().isEmpty()
  }

  override fun setError(error: String) {
    // Adds to the stored errors without notifyChanged, so the error appears at the next bind.
    errors.add(error)
  }

  override fun getValidatedValue(): Int {
    // An empty field reads as 0.
    return currentValue?:0
  }

  override fun getValidatedNullableValue(): Int? {
   return  currentValue
  }

  override fun isValueChanged(): Boolean {
    // Example: with initValue null, an empty field is unchanged, but after clear sets 0 it counts
    // as changed.
    return getValidatedNullableValue() != initValue
  }

  override fun clear() {
    // The bind that notifyChanged causes writes the new value with the watcher detached, so
    // currentStringValue and errors keep their earlier contents.
    currentValue = initValue?:0
    notifyChanged()
  }
}
