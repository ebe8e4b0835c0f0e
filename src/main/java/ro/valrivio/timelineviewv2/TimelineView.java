/*
 * A horizontally scrolling strip of date intervals. The constructor reads XML attributes into the
 * set of supported interval types and the cell colors and sizes, then refresh builds the cells
 * from dateTimeInterval.plus(-3..3) and centers the selected one. Every user change, from a cell
 * tap or from the type dialog, goes through changeDateTimeInterval. That method checks the type,
 * redraws and notifies the listener. dateTimeInterval and supportedDateTimeIntervalTypes are the
 * shared state that refresh, createCell and the dialog all read.
 */
package ro.valrivio.timelineviewv2;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ro.valrivio.timelineviewv2.model.CustomDateTimeInterval;
import ro.valrivio.timelineviewv2.model.DailyDateTimeInterval;
import ro.valrivio.timelineviewv2.model.DateTimeInterval;
import ro.valrivio.timelineviewv2.model.InfiniteDateTimeInterval;
import ro.valrivio.timelineviewv2.model.MonthlyDateTimeInterval;
import ro.valrivio.timelineviewv2.model.WeeklyDateTimeInterval;
import ro.valrivio.timelineviewv2.model.YearlyDateTimeInterval;

import static ro.valrivio.timelineviewv2.utils.ZonedDateTimeExtensionsKt.atBeginningOfDay;
import static ro.valrivio.timelineviewv2.utils.ZonedDateTimeExtensionsKt.atEndOfDay;

/**
 * A strip of intervals around the selected one: tapping a neighbour selects it, and the calendar
 * button opens a dialog that changes the interval type.
 */
public class TimelineView extends FrameLayout {

    /**
     * Cells run from i = -3 to 3, so there are at most seven, with the selected one in the middle.
     */
    private static final int NUMBER_OF_CELLS_ON_EACH_SIDE = 3;

    /**
     * Filled only in the constructor, in the fixed order daily, weekly, monthly, yearly, infinite,
     * custom. Lookups use the exact class, so a subclass of a supported type does not match.
     */
    private final List<Class<?>> supportedDateTimeIntervalTypes = new ArrayList<>();
    private final boolean disableClickingOnPastIntervals;
    private final boolean disableClickingOnFutureIntervals;
    private final int selectedCellBackgroundColor;
    private final int selectedCellIndicatorColor;
    /**
     * A pixel size that createCell assigns to the indicator view's layout height. Its default is
     * default_selected_cell_indicator_height.
     */
    private final int selectedCellIndicatorWidth;
    private final int selectedCellTextColor;
    /**
     * A pixel size from getDimension. It is applied with COMPLEX_UNIT_PX, so it is not scaled
     * again.
     */
    private final float selectedCellTextSize;
    private final int unselectedCellBackgroundColor;
    private final int unselectedCellTextColor;
    private final float unselectedCellTextSize;

    /**
     * Assigned directly, so this first value skips the supported-type check that
     * setDateTimeInterval applies.
     */
    private DateTimeInterval dateTimeInterval = MonthlyDateTimeInterval.aroundToday();
    /**
     * Invoked only by changeDateTimeInterval, that is, for user choices and not for calls to
     * setDateTimeInterval.
     */
    private Function1<DateTimeInterval, Unit> onDateTimeIntervalChangedListener;

    public TimelineView(Context context) {
        // With null attrs, every attribute read below falls back to its default.
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated first, because the findViewById calls and refresh below need the cell container
        // and the button.
        LayoutInflater.from(context).inflate(R.layout.timeline_view, this, true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimelineView);
        addIfSupported(a, R.styleable.TimelineView_is_daily_date_time_interval_supported, DailyDateTimeInterval.class);
        addIfSupported(a, R.styleable.TimelineView_is_weekly_date_time_interval_supported, WeeklyDateTimeInterval.class);
        addIfSupported(a, R.styleable.TimelineView_is_monthly_date_time_interval_supported, MonthlyDateTimeInterval.class);
        addIfSupported(a, R.styleable.TimelineView_is_yearly_date_time_interval_supported, YearlyDateTimeInterval.class);
        addIfSupported(a, R.styleable.TimelineView_is_infinite_date_time_interval_supported, InfiniteDateTimeInterval.class);
        addIfSupported(a, R.styleable.TimelineView_is_custom_date_time_interval_supported, CustomDateTimeInterval.class);
        disableClickingOnPastIntervals = a.getBoolean(R.styleable.TimelineView_disable_clicking_on_past_intervals, false);
        disableClickingOnFutureIntervals = a.getBoolean(R.styleable.TimelineView_disable_clicking_on_future_intervals, false);
        selectedCellBackgroundColor = a.getColor(R.styleable.TimelineView_selected_cell_background_color, context.getColor(R.color.default_selected_cell_background_color));
        selectedCellIndicatorColor = a.getColor(R.styleable.TimelineView_selected_cell_indicator_color, context.getColor(R.color.default_selected_cell_indicator_color));
        selectedCellIndicatorWidth = a.getDimensionPixelSize(R.styleable.TimelineView_selected_cell_indicator_width, getResources().getDimensionPixelSize(R.dimen.default_selected_cell_indicator_height));
        selectedCellTextColor = a.getColor(R.styleable.TimelineView_selected_cell_text_color, context.getColor(R.color.default_selected_cell_text_color));
        selectedCellTextSize = a.getDimension(R.styleable.TimelineView_selected_cell_text_size, getResources().getDimension(R.dimen.default_selected_cell_text_size));
        unselectedCellBackgroundColor = a.getColor(R.styleable.TimelineView_unselected_cell_background_color, context.getColor(R.color.default_unselected_cell_background_color));
        unselectedCellTextColor = a.getColor(R.styleable.TimelineView_unselected_cell_text_color, context.getColor(R.color.default_unselected_cell_text_color));
        unselectedCellTextSize = a.getDimension(R.styleable.TimelineView_unselected_cell_text_size, getResources().getDimension(R.dimen.default_unselected_cell_text_size));

        ImageView changeTypeButton = findViewById(R.id.tv___changeDateIntervalTypeRightButton);
        Drawable calendarIcon = a.getDrawable(R.styleable.TimelineView_calendar_icon);
        if (calendarIcon != null) {
            changeTypeButton.setImageDrawable(calendarIcon);
        }
        // The type dialog's button is shown unless the attribute is explicitly false.
        changeTypeButton.setVisibility(a.getBoolean(R.styleable.TimelineView_is_date_time_interval_type_changer_dialog_supported, true) ? VISIBLE : GONE);
        changeTypeButton.setOnClickListener(v -> showChangeDateTimeIntervalTypeDialog());
        // Recycled after the last read, because the TypedArray cannot be used afterwards.
        a.recycle();

        refresh();
    }

    /**
     * The default is true, so an attribute left unset enables its type and only an explicit false
     * leaves it out.
     */
    private void addIfSupported(TypedArray a, int index, Class<?> type) {
        if (a.getBoolean(index, true)) {
            supportedDateTimeIntervalTypes.add(type);
        }
    }

    public DateTimeInterval getDateTimeInterval() {
        return dateTimeInterval;
    }

    public void setDateTimeInterval(DateTimeInterval dateTimeInterval) {
        // Throws before assigning, so a rejected interval leaves the current one and the strip
        // unchanged. A null argument fails at getClass.
        if (!supportedDateTimeIntervalTypes.contains(dateTimeInterval.getClass())) {
            throw new InvalidDateTimeIntervalTypeException(dateTimeInterval.getClass().getSimpleName() + " is not supported by this TimelineView");
        }
        this.dateTimeInterval = dateTimeInterval;
        refresh();
    }

    public Function1<DateTimeInterval, Unit> getOnDateTimeIntervalChangedListener() {
        return onDateTimeIntervalChangedListener;
    }

    public void setOnDateTimeIntervalChangedListener(Function1<DateTimeInterval, Unit> listener) {
        this.onDateTimeIntervalChangedListener = listener;
    }

    private void changeDateTimeInterval(DateTimeInterval newDateTimeInterval) {
        // Set first, so an unsupported interval throws before the listener sees it. The listener
        // receives the same instance that was stored.
        setDateTimeInterval(newDateTimeInterval);
        if (onDateTimeIntervalChangedListener != null) {
            onDateTimeIntervalChangedListener.invoke(newDateTimeInterval);
        }
    }

    private void refresh() {
        ViewGroup itemsContainer = findViewById(R.id.tv___itemsContainer);
        // Each call rebuilds the whole strip from scratch.
        itemsContainer.removeAllViews();
        for (int i = -NUMBER_OF_CELLS_ON_EACH_SIDE; i <= NUMBER_OF_CELLS_ON_EACH_SIDE; i++) {
            DateTimeInterval interval = dateTimeInterval.plus(i);
            // A null from plus is skipped, so the strip can hold fewer than seven cells.
            if (interval != null) {
                View cell = createCell(itemsContainer, interval, i == 0);
                itemsContainer.addView(cell);
                if (i == 0) {
                    // The container's direct parent is the view that scrolls.
                    View scrollView = (View) itemsContainer.getParent();
                    // Posted so it runs after the new cells have had a chance to be laid out,
                    // because getLeft and getWidth read 0 before layout. Example: with a 1000 px
                    // wide scroller and a 200 px cell at left 900, scrollTo(500) puts the cell's
                    // center at the viewport's center.
                    post(() -> scrollView.scrollTo(cell.getLeft() - (scrollView.getWidth() - cell.getWidth()) / 2, 0));
                }
            }
        }
    }

    private View createCell(ViewGroup parent, DateTimeInterval interval, boolean isSelected) {
        // Inflated against the parent for its layout params but not attached; refresh adds the
        // cell.
        View cell = LayoutInflater.from(getContext()).inflate(R.layout.timeline_recycler_view_cell, parent, false);
        cell.setBackgroundColor(isSelected ? selectedCellBackgroundColor : unselectedCellBackgroundColor);

        TextView descriptionLabel = cell.findViewById(R.id.tv___intervalDescriptionLabel);
        descriptionLabel.setText(interval.toString(getResources()));
        descriptionLabel.setTextColor(isSelected ? selectedCellTextColor : unselectedCellTextColor);
        descriptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelected ? selectedCellTextSize : unselectedCellTextSize);

        View selectedIndicatorView = cell.findViewById(R.id.tv___selectedIndicatorView);
        selectedIndicatorView.setBackgroundColor(selectedCellIndicatorColor);
        selectedIndicatorView.getLayoutParams().height = selectedCellIndicatorWidth;
        // INVISIBLE rather than GONE keeps the indicator's space, so selected and unselected cells
        // keep the same layout.
        selectedIndicatorView.setVisibility(isSelected ? VISIBLE : INVISIBLE);

        ZonedDateTime now = DateTimeInterval.now();
        // The selected cell is never clickable. A past interval ends before now, and a future one
        // starts after now. An interval that contains now stays clickable under both flags.
        boolean isClickable = !isSelected
            && !(disableClickingOnPastIntervals && interval.getToDateTime().isBefore(now))
            && !(disableClickingOnFutureIntervals && interval.getFromDateTime().isAfter(now));
        // Cells that are not clickable get no listener at all.
        if (isClickable) {
            cell.setOnClickListener(v -> changeDateTimeInterval(interval));
        }
        return cell;
    }

    private void showChangeDateTimeIntervalTypeDialog() {
        // Inflated with no parent, because the dialog supplies the container.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.change_date_time_interval_type_dialog_view, null);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
            .setTitle(R.string.change_interval_type)
            .setView(dialogView)
            .show();

        // The anchor for every new interval built below. An all-time interval is anchored at the
        // current time instead of its start.
        ZonedDateTime around = dateTimeInterval instanceof InfiniteDateTimeInterval ? DateTimeInterval.now() : dateTimeInterval.getFromDateTime();
        // Each type's radio button builds a new interval of its type around the anchor and applies
        // it through changeDateTimeInterval.
        bindTypeRadioButton(dialog, dialogView, R.id.tv___dailyRadioButton, DailyDateTimeInterval.class, () -> changeDateTimeInterval(new DailyDateTimeInterval(around)));
        bindTypeRadioButton(dialog, dialogView, R.id.tv___weeklyRadioButton, WeeklyDateTimeInterval.class, () -> changeDateTimeInterval(new WeeklyDateTimeInterval(around)));
        bindTypeRadioButton(dialog, dialogView, R.id.tv___monthlyRadioButton, MonthlyDateTimeInterval.class, () -> changeDateTimeInterval(new MonthlyDateTimeInterval(around)));
        bindTypeRadioButton(dialog, dialogView, R.id.tv___yearlyRadioButton, YearlyDateTimeInterval.class, () -> changeDateTimeInterval(new YearlyDateTimeInterval(around)));
        bindTypeRadioButton(dialog, dialogView, R.id.tv___allTimeRadioButton, InfiniteDateTimeInterval.class, () -> changeDateTimeInterval(new InfiniteDateTimeInterval()));
        // Custom picks two dates in turn: first the start, then the end, with the second picker
        // opening on the chosen start. The range runs from atBeginningOfDay of the first date to
        // atEndOfDay of the second.
        bindTypeRadioButton(dialog, dialogView, R.id.tv___customIntervalRadioButton, CustomDateTimeInterval.class,
            () -> pickDate(R.string.choose_interval_start_date, around,
                from -> pickDate(R.string.choose_interval_end_date, from,
                    to -> changeDateTimeInterval(new CustomDateTimeInterval(atBeginningOfDay(from), atEndOfDay(to))))));
    }

    private void bindTypeRadioButton(AlertDialog dialog, View dialogView, int radioButtonId, Class<?> type, Runnable onChosen) {
        RadioButton radioButton = dialogView.findViewById(radioButtonId);
        // Unsupported types are hidden rather than disabled. The current type is found by exact
        // class.
        radioButton.setVisibility(supportedDateTimeIntervalTypes.contains(type) ? VISIBLE : GONE);
        radioButton.setChecked(dateTimeInterval.getClass() == type);
        radioButton.setOnClickListener(v -> {
            // Dismisses before running the action, so a following date picker opens after the type
            // dialog is gone.
            dialog.dismiss();
            onChosen.run();
        });
    }

    private void pickDate(int titleResId, ZonedDateTime initialDate, Consumer<ZonedDateTime> onPicked) {
        // DatePickerDialog counts months from 0 and LocalDate from 1, hence the +1 and the -1. A
        // picker month of 2 becomes LocalDate month 3. with(LocalDate) replaces only the date and
        // keeps the time of day and the zone.
        DatePickerDialog dialog = new DatePickerDialog(getContext(),
            (view, year, month, dayOfMonth) -> onPicked.accept(initialDate.with(LocalDate.of(year, month + 1, dayOfMonth))),
            initialDate.getYear(), initialDate.getMonthValue() - 1, initialDate.getDayOfMonth());
        dialog.setTitle(titleResId);
        dialog.show();
    }
}
