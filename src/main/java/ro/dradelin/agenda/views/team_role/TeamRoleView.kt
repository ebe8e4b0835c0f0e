/*
 * Shows a team role as a vertical column: a TeamRoleTypeView, sized from dimension resources,
 * above a bold, selectable label with the role's percentage. setTeamRole builds both child views
 * anew on each call and removes earlier children first, so repeated calls replace the content
 * rather than stacking it.
 */
package ro.dradelin.agenda.views.team_role

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import ro.dradelin.agenda.R
import ro.dradelin.agenda.model.TeamRole

class TeamRoleView : LinearLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setTeamRole(teamRole: TeamRole) {
        val teamRoleTypeView = TeamRoleTypeView(context)

        val width = getContext().resources.getDimensionPixelSize(R.dimen.team_role_type_view_width)
        val height = getContext().resources.getDimensionPixelSize(R.dimen.team_role_type_view_height)

        teamRoleTypeView.layoutParams = LayoutParams(width, height)
        teamRoleTypeView.teamRoleType = teamRole.type

        val textView = TextView(context)
        // Centers the label horizontally under the shape in the vertical layout.
        textView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).let {
            it.gravity = Gravity.CENTER_HORIZONTAL

            it
        }

        textView.setTextIsSelectable(true)
        textView.isFocusable = true
        textView.isLongClickable = true
        textView.setTypeface(null, Typeface.BOLD)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
        textView.setTextColor(Color.BLACK)
        // toInt truncates, so 42.9 shows as "42%".
        textView.text = "${teamRole.percentage.toInt()}%"

        orientation = VERTICAL

        // Drops the children from an earlier call so rows do not accumulate.
        removeAllViews()

        addView(teamRoleTypeView)
        addView(textView)
    }
}
