/*
 * Draws a team role type as a filled square, circle or triangle in the type's color, with its
 * white abbreviation centered inside a text box fitted to that shape. Setting teamRoleType
 * invalidates the view so onDraw runs again with the new type. onDraw picks the text box for the
 * shape and shrinks it by 5% of its size on each side. It then sizes the font with
 * calculateMaxTextSize and centers the measured text. New Paint objects are created on every draw.
 */
package ro.dradelin.agenda.views.team_role

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.sqrt
import ro.dradelin.agenda.model.TeamRoleType

class TeamRoleTypeView : View {
    /**
     * The constructors also call this setter, so a new view starts as Undefined with a transparent
     * background.
     */
    var teamRoleType: TeamRoleType = TeamRoleType.Undefined
        set(teamRoleType) {
            field = teamRoleType

            // reset view to trigger a new draw call
            setBackgroundColor(Color.TRANSPARENT)
            invalidate()
        }

    constructor(context: Context) : super(context) {
        teamRoleType = TeamRoleType.Undefined
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        teamRoleType = TeamRoleType.Undefined
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        teamRoleType = TeamRoleType.Undefined
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = measuredWidth
        val height = measuredHeight

        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = teamRoleType.color.toColorInt(context)

        // Each branch draws its shape and yields the rectangle the text may fill. Any other shape
        // draws nothing and uses the whole view.
        val backgroundRect = when (teamRoleType.shape) {
            TeamRoleType.Shape.Square -> {
                canvas.drawRect(Rect(0, 0, width, height), paint)

                Rect(0, 0, width, height)
            }

            TeamRoleType.Shape.Circle -> {
                // The radius comes from the width only. For example, a 100x120 view gives radius
                // 50 centered at (50, 60).
                val radius = (width / 2f)
                val center = PointF(radius, height / 2f)

                canvas.drawCircle(center.x, center.y, radius, paint)

                // This is the side of the square inscribed in the circle. Radius 50 gives about
                // 70.7, so with width 100 the horizontal margin is about 14.6.
                val innerSquareSide = sqrt(2.0) * radius
                val innerMarginX = (width - innerSquareSide) / 2
                val innerMarginY = (height - innerSquareSide) / 2

                Rect(innerMarginX.toInt(), innerMarginY.toInt(), (innerMarginX + innerSquareSide).toInt(), (innerMarginY + innerSquareSide).toInt())
            }

            TeamRoleType.Shape.Triangle -> {
                val path = Path()

                path.moveTo(0F, height.toFloat())
                path.lineTo(width.toFloat(), height.toFloat())
                path.lineTo(width / 2F, 0F)
                path.close()

                canvas.drawPath(path, paint)

                // The top corners of this box lie on the triangle's sides: at 60% of the height,
                // the triangle spans 20% to 80% of the width.
                Rect((width * 0.2).toInt(), (height * 0.6).toInt(), (width * 0.8).toInt(), height)
            }

            else -> {
                Rect(0, 0, width, height)
            }
        }.let {
            // A 100x100 box gets margins of 5, becoming (5, 5, 95, 95).
            it.withRelativePaddingOf(0.05F)
        }

        val foregroundPaint = Paint()
        foregroundPaint.color = Color.WHITE


        val text = teamRoleType.abbreviation
        val maxTextBounds = RectF(
            backgroundRect.left.toFloat(),
            backgroundRect.top.toFloat(),
            backgroundRect.right.toFloat(),
            backgroundRect.bottom.toFloat()
        )

        // The font is sized against the sample "MM", not the actual abbreviation, so the size
        // depends only on the box.
        foregroundPaint.textSize = calculateMaxTextSize(
            foregroundPaint,
            maxTextBounds.width().toInt(),
            maxTextBounds.height().toInt()
        )

        val textPaddingPercentage = 0F

        // right and bottom first hold the text width and line height (descent minus ascent), then
        // left and top are shifted to center the text. For example, box left 10, width 80 and text
        // width 40 give left 30. Subtracting ascent turns the top edge into the baseline that
        // drawText expects.
        val textBounds = RectF(maxTextBounds).apply {
            right = foregroundPaint.measureText(text, 0, text.length)
            bottom = foregroundPaint.descent() - foregroundPaint.ascent()
            left += (maxTextBounds.width() - right) / 2F + maxTextBounds.width() * textPaddingPercentage
            top += (maxTextBounds.height() - bottom) / 2F + maxTextBounds.height() * textPaddingPercentage
            top -= foregroundPaint.ascent()
        }

        canvas.drawText(
            text,
            textBounds.left,
            textBounds.top,
            foregroundPaint
        )

    }

    private fun Rect.withRelativePaddingOf(percentage: Float): Rect {
        val xMargin = (width() * percentage).toInt()
        val yMargin = (height() * percentage).toInt()

        return Rect(left + xMargin, top + yMargin, right - xMargin, bottom - yMargin)
    }

    /**
     * Counts up from size 1 in steps of 1 until the bounds of "MM" reach maxWidth or maxHeight,
     * then returns the last size that fit. It returns 0 if even size 1 does not fit. paint is left
     * one step larger than the result, and the caller overwrites it.
     */
    private fun calculateMaxTextSize(paint: Paint, maxWidth: Int, maxHeight: Int): Float {
        var size = 1F
        val testBounds = Rect()
        paint.textSize = size

        while (true) {
            paint.getTextBounds("MM", 0, 2, testBounds)

            if (testBounds.width() < maxWidth && testBounds.height() < maxHeight) {
                size++
                paint.textSize = size
            } else {
                break // Stop increasing size when text no longer fits
            }
        }

        return size - 1F // Return the largest size that fits
    }

}
