/*
 * Holds one handbook make, model and generation together; all three are non-null, so a partial
 * selection cannot be stored in it.
 */
package com.alvetec.domain.models

import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.HandbookModel

data class LogbookMakeModelGenData(
  val make: HandbookMake,
  val model: HandbookModel,
  val gen: HandbookGeneration,
)
