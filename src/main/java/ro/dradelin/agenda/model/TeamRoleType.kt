package ro.dradelin.agenda.model

import android.content.Context
import androidx.core.content.ContextCompat
import java.io.Serializable
import ro.dradelin.agenda.App
import ro.dradelin.agenda.R

/**
 * Represents a Belbin Team Role.
 */

enum class TeamRoleType(val abbreviation: String, val color: Color, val shape: Shape): Serializable {
    /**
     * This is the default for an unset role and prints as "--". No real role is a red square.
     */
    Undefined             ("--",    Color.Red,    Shape.Square),

    CompleterFinisher     ("CF",    Color.Red,    Shape.Triangle), // Because I'll see to it that everything is completed ;) // ⊲
    Coordinator           ("CO",    Color.Green,  Shape.Circle),   // By your leave, let's see if we've got everything ○
    Implementer           ("IMP",   Color.Green,  Shape.Triangle), // Let's get it done // ⊲

    MonitorEvaluator      ("ME",    Color.Yellow, Shape.Square),   // Let's see what all the options are // □
    IdeaPlant             ("PL",    Color.Yellow, Shape.Square),   // Great idea, we could do something like that! // □
    ResourceInvestigator  ("RI",    Color.Red,    Shape.Circle),   // Just had a thought for us, how about this? // ○

    Shaper                ("SH",    Color.Green,  Shape.Triangle), // Eclipse all obstacles and cut to the chase // ("How do we go about it?") // ⊲ // OK, between you and me, ...
    Specialist            ("SP",    Color.Yellow, Shape.Square),   // I am bound to know something about that! // ("Here's some specific information from my area") // □
    Teamworker            ("TW",    Color.Red,    Shape.Circle),   // I understand, go on, care to elaborate? // ("What shall we do?") // ○
    ;


    /**
     * Each color covers three roles. For example, Green is used by CO, IMP and SH.
     */
    enum class Color: Serializable {
        Red,
        Green,
        Yellow;

        //region Public methods
        fun toColorInt(context: Context = App.context): Int = when (this) {
            Red    -> ContextCompat.getColor(context, R.color.red)
            Green  -> ContextCompat.getColor(context, R.color.green)
            Yellow -> ContextCompat.getColor(context, R.color.yellow)
        }
        //endregion
    }


    /**
     * Each shape also covers three roles. For example, Triangle is used by CF, IMP and SH.
     */
    enum class Shape: Serializable {
        Triangle,
        Circle,
        Square
    }


    //region Public methods
    override fun toString(): String = abbreviation
    //endregion
}
