/*
 * Reads and writes the rewards settings JSON object, mapping link_how, link_redeem, invite and
 * notification onto RewardsSettingsResponse. fromJson takes keys in any order and hands each value
 * to a nested adapter. It keeps the results in nullable locals and builds the response only after
 * endObject, so each required field is checked once. toJson writes the same four keys in a fixed
 * order through the same nested adapters.
 */
package com.alvetec.data.data.model.response.settings.rewards

import com.alvetec.data.data.model.response.common.ButtonInfoResponse
import com.alvetec.data.data.model.response.settings.InAppNotificationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RewardsSettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RewardsSettingsResponse>() {

    /**
     * selectName returns an index into this list, so the when branches in fromJson depend on this
     * exact order; inserting or reordering a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "link_how",
        "link_redeem",
        "invite",
        "notification"
    )

    /**
     * One adapter serves both link_how and link_redeem, since both fields have the
     * ButtonInfoResponse type.
     */
    private val buttonInfoResponseAdapter: JsonAdapter<ButtonInfoResponse> =
        moshi.adapter(ButtonInfoResponse::class.java, emptySet(), "btnHow")

    private val nullableRewardsInviteResponseAdapter: JsonAdapter<RewardsInviteResponse?> =
        moshi.adapter(RewardsInviteResponse::class.java, emptySet(), "invite")

    private val nullableInAppNotificationResponseAdapter: JsonAdapter<InAppNotificationResponse?> =
        moshi.adapter(InAppNotificationResponse::class.java, emptySet(), "notification")

    override fun fromJson(reader: JsonReader): com.alvetec.data.data.model.response.settings.rewards.RewardsSettingsResponse {
        var btnHow: ButtonInfoResponse? = null
        var btnRedeem: ButtonInfoResponse? = null
        var invite: RewardsInviteResponse? = null
        var notification: InAppNotificationResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required button fails at once, naming the property and the
                    // key, as with {"link_how": null}, rather than waiting for the
                    // missing-property check below.
                    btnHow = buttonInfoResponseAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("btnHow", "link_how", reader)
                    }
                }
                1 -> {
                    btnRedeem = buttonInfoResponseAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("btnRedeem", "link_redeem", reader)
                    }
                }
                2 -> {
                    // invite and notification accept an explicit null and an absent key alike;
                    // either way the field stays null.
                    invite = nullableRewardsInviteResponseAdapter.fromJson(reader)
                }
                3 -> {
                    notification = nullableInAppNotificationResponseAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys come back as -1, and both name and value must be skipped to
                    // keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required buttons are checked only here: {"link_how": {...}} with no link_redeem reads to
        // the end, then throws missingProperty for btnRedeem.
        return com.alvetec.data.data.model.response.settings.rewards.RewardsSettingsResponse(
            btnHow = btnHow ?: throw Util.missingProperty("btnHow", "link_how", reader),
            btnRedeem = btnRedeem ?: throw Util.missingProperty("btnRedeem", "link_redeem", reader),
            invite = invite,
            notification = notification
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: com.alvetec.data.data.model.response.settings.rewards.RewardsSettingsResponse?
    ) {
        // A null top-level value is refused instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("link_how")
        buttonInfoResponseAdapter.toJson(writer, value.btnHow)
        writer.name("link_redeem")
        buttonInfoResponseAdapter.toJson(writer, value.btnRedeem)
        writer.name("invite")
        nullableRewardsInviteResponseAdapter.toJson(writer, value.invite)
        writer.name("notification")
        nullableInAppNotificationResponseAdapter.toJson(writer, value.notification)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(RewardsSettingsResponse)"
}
