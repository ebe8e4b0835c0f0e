/*
 * Sealed hierarchy of three serializable kinds of suggested equipment, each overriding toString to
 * give a readable label, so a `when` over SuggestedEquipment must handle RealModel, ReferenceModel
 * and Series.
 */
package ro.dradelin.internal_social_media.model

import java.io.Serializable

sealed class SuggestedEquipment {


    data class RealModel(
        val id: IntId<RealModel>,
        val name: String,
    ) : SuggestedEquipment(), Serializable {
        override fun toString(): String = name
    }

    data class ReferenceModel(
        val id: IntId<ReferenceModel>,
        val name: String,
    ) : SuggestedEquipment(), Serializable {
        override fun toString(): String = name
    }

    /**
     * Series keeps the real and reference model ids and names beside its own id, so its label can
     * be built from its fields alone.
     */
    data class Series(
        val id: IntId<Series>,
        val series: String,
        val realModelId: IntId<RealModel>,
        val realModelName: String,
        val referenceModelId: IntId<ReferenceModel>,
        val referenceModelName: String
    ) : SuggestedEquipment(), Serializable {
        /**
         * Example: realModelName "X" and series "2" print as "X / 2"; the reference model name is
         * left out of the label.
         */
        override fun toString(): String = "$realModelName / $series"
    }
}
