/*
 * Holds the full record of one logbook, a vehicle entry that acts as a poster author, built as an
 * AuthorDetails of type LOGBOOK that forwards its slug and picture. All other fields are nullable
 * vehicle data or lists that default to empty. The getters below derive values from these fields
 * again on each access: a display name, a fallback image and the ownership state. The ownership
 * integers are mapped to enums, and isLogbookFormerRide combines those two mappings.
 */
package com.alvetec.domain.domain.model.author

import com.alvetec.domain.domain.model.common.City
import com.alvetec.domain.domain.model.common.Region
import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.users.Country
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookOwnership
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookOwnershipStatus
import com.alvetec.ui.fragment.redesign.logbook.edit.main.toRedesignLogbookOwnership
import com.alvetec.ui.fragment.redesign.logbook.edit.main.toRedesignLogbookOwnershipStatus

/**
 * The sub-owner lists default to empty lists and the transfer fields default to unlocked with no
 * receiver, so callers may leave out these four trailing arguments.
 */
data class LogbookDetails (

    override val slug: String,

    val id:                 Int,
    val ownerSlug:          String,
    val name:               String?,
    val yearOfPurchase:     Int?,
    val color:              String?,
    val condition:          Int?,
    val vin:                String?,
    val bodyStyle:          String?,
    val yearOfIssue:        Int?,
    val engine:             String?,
    val engineDisplacement: Float?,
    val transmission:       String?,
    val horsepower:         Int?,
    val drivetrain:         String?,
    val licensePlate:       String?,
    val createdAt:          String,
    val updatedAt:          String,

    val model:              HandbookModel?,

    override val picture:   TusMedia?,

    val cover:              TusMedia?,
    val pictures:           List<TusMedia>?,
    val ownership:          Int?,
    val vehicle_status:     Int?,
    val generation:         HandbookGeneration?,
    val country:            Country?,
    val region:             Region?,
    val city:               City?,
    val is_vendor:          Boolean?,
    val rating:             Int?,

    val subOwners: List<LogbookSubOwnerEntry> = emptyList(),

    val pendingSubOwners: List<LogbookSubOwnerEntry> = emptyList(),

    val isTransferLocked: Boolean = false,

    val transferReceiverName: String? = null

): AuthorDetails (

    type            = PosterType.LOGBOOK,
    slug    = slug,
    picture = picture

) {

    /**
     * A new AuthorName is built on each read, using fullLogbookName as the label, and isVerified
     * is always false for a logbook author.
     */
    val authorName : AuthorName
        get() = AuthorName (
            slug       = slug,
            posterType = PosterType.LOGBOOK,

            name       = fullLogbookName,
            isVerified = false

        )

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * генерирует полное название автомобиля
     */
    val fullLogbookName: String
        get() {
            // The make name comes through the optional model, so a missing model or make leaves
            // vendor null.
            val vendor = model?.make?.name
            // The local val takes the model's name and hides the model property for the rest of
            // this getter.
            val model = model?.name
            // Kotlin string templates print null parts as the text "null", so a make of "Audi"
            // with no model and a name of "Daily" gives "Audi null: Daily".
            return "$vendor $model: $name"
        }

    //////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * выдает любое сществующее изображение автомобиля
     * сначала обложку, затем аватарку если обложка равна null
     */
    val anyExistingImage: TusMedia? get() {
        // The cover wins whenever it is set, the avatar picture is used only when the cover is
        // null, and the result is null when both are missing.
        return cover ?: picture
    }

    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * true, если это собственное авто с бывшим статусом владения
     */

    val isLogbookFormerRide: Boolean get() =
        redesignLogbookOwnership       == RedesignLogbookOwnership.MY &&
                redesignLogbookOwnershipStatus == RedesignLogbookOwnershipStatus.FORMER

    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * текущий тип владельца
     */
    val redesignLogbookOwnership: RedesignLogbookOwnership? get() =
        ownership?.let { status -> status.toRedesignLogbookOwnership()}

    //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * статус владельца (текущий или бывший владелец)
     */
    val redesignLogbookOwnershipStatus: RedesignLogbookOwnershipStatus? get() =
        vehicle_status?.let { status -> status.toRedesignLogbookOwnershipStatus() }

    //////////////////////////////////////////////////////////////////////////////////////////////
}
