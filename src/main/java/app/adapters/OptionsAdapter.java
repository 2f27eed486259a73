/*
 * Turns one Question from a list into a ready Android view, chosen by its questionType. The
 * constructor resolves the shared option colours once and builds a layout subclass for the type.
 * It stores the question in that layout's data field and fills it with the header, the answer
 * controls and a submit or skip control. Those controls' listeners carry the callback and the
 * question's position. The static helpers build these shared pieces and read option JSON that may
 * be objects or plain strings; the result is left in the public view field, which stays null after
 * the no-argument constructor.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvalix.timepass.R;

import app.collections.UiStyles;
import app.inapp2.Question;
import app.io.ActionClickListener;
import app.io.MediaUtils;
import app.io.OptionClickListener;

import org.json.JSONObject;

import plotline.MultiCorrectOptionView;
import plotline.SingleCorrectOptionView;
import plotline.ui.CheckListLayout;
import plotline.ui.CheckboxSubmitListener;
import plotline.ui.PlainLinearLayout;
import plotline.ui.RatingItemClickListener;
import plotline.ui.RatingLayout;
import plotline.ui.ScaleItemClickListener;
import plotline.ui.ScaleLayout;
import plotline.ui.SelectClickListener;
import plotline.ui.SelectionLayout;
import plotline.ui.SubmitOptionListener;
import plotline.ui.SurveyCallback;
import plotline.ui.TextInputLayout2;
import plotline.ui.TextInputSubmitListener;

import java.util.List;

import selection.OptionSelectionHandler;

/**
 * Builds the view of one survey question (view), in the survey's colours: its text, description
 * and image, then the answer controls of its type. RATING shows the numbers of its scale range,
 * SCALE one cell per option, SINGLE_CORRECT options answered with one tap, CHECKLIST and
 * MULTIPLE_CORRECT options ticked and then submitted, TEXT an input and a submit button; any other
 * type is a message with its button. Every type but TEXT and the message can be skipped. An
 * option is a JSON object with an id, a text and an optional icon (url, width).
 */
public final class OptionsAdapter {
    /**
     * The built question view; every branch of the constructor's switch assigns it before the
     * shared orientation and padding are applied.
     */
    public View view;

    public OptionsAdapter() {
    }

    /**
     * position must be a valid index into questions, since get throws otherwise. questionType must
     * not be null, because a switch on a null String throws NullPointerException.
     */
    public OptionsAdapter(Context context, int position, List<Question> questions, SurveyCallback callback, Boolean hideBranding) {
        Question question = questions.get(position);
        // The position, boxed, is what every listener below receives as the question's id.
        Integer questionId = position;
        int titleColor = UiStyles.parseColorOrAttr(context, UiStyles.colorKey3, R.color.plotline_title);
        // The option text, border and background colours are resolved once here and shared by the
        // cells and text input of whichever branch runs; the header, buttons and skip link resolve
        // their own colours.
        int optionText = UiStyles.parseColorOrAttr(context, UiStyles.colorKey4, R.color.plotline_option_text);
        int optionBorder = UiStyles.parseColorOrAttr(context, UiStyles.colorKey6, R.color.plotline_option_border);
        int optionBackground = UiStyles.parseColorOrAttr(context, UiStyles.colorKey5, R.color.plotline_option_background);
        switch (question.questionType) {
            case "RATING": {
                RatingLayout layout = new RatingLayout(context);
                layout.data = question;
                addHeader(context, layout, question);
                LinearLayout cells = row(context);
                // The range is inclusive at both ends: start 1 and end 5 give five cells labelled
                // 1 to 5, and a start greater than the end gives none.
                for (int value = question.scaleRangeStart; value <= question.scaleRangeEnd; value++) {
                    // Only the ends get rounded backgrounds: with 1 to 5, cell 1 takes the left
                    // one, 5 the right one and 2 to 4 the middle one. When start equals end, the
                    // single cell takes the left one, because that test comes first.
                    int background = value == question.scaleRangeStart ? R.drawable.plotline_ratingitemleftbg
                            : value == question.scaleRangeEnd ? R.drawable.plotline_ratingitemrightbg : R.drawable.plotline_ratingitembg;
                    TextView cell = cell(context, String.valueOf(value), optionText,
                            UiStyles.createStrokedDrawable(context, background, optionBorder, optionBackground));
                    // The listener gets the rating number itself, not its index, together with the
                    // cell, the colours it needs and the question's colored flag.
                    cell.setOnClickListener(new RatingItemClickListener(layout, value, cell, optionText, optionBackground, question.colored, callback, questionId));
                    cells.addView(cell);
                }
                layout.addView(cells);
                layout.addView(labels(context, question.lowLabel, question.highLabel));
                layout.addView(skip(context, new SelectClickListener(layout, callback, questionId, 1)));
                this.view = layout;
                break;
            }
            case "SCALE": {
                ScaleLayout layout = new ScaleLayout(context);
                layout.data = question;
                addHeader(context, layout, question);
                LinearLayout cells = row(context);
                // Cells follow the options array rather than a numeric range, so a two-option
                // scale gives one left-rounded and one right-rounded cell.
                int count = question.options.length();
                for (int index = 0; index < count; index++) {
                    // A single option has index 0, so it takes the left background.
                    int background = index == 0 ? R.drawable.plotline_ratingitemleftbg
                            : index == count - 1 ? R.drawable.plotline_ratingitemrightbg : R.drawable.plotline_ratingitembg;
                    TextView cell = cell(context, optionText(question, index), optionText,
                            UiStyles.createStrokedDrawable(context, background, optionBorder, optionBackground));
                    // Unlike RATING, the listener gets the option's index and no colored flag.
                    cell.setOnClickListener(new ScaleItemClickListener(layout, index, cell, optionText, optionBackground, callback, questionId));
                    cells.addView(cell);
                }
                layout.addView(cells);
                layout.addView(labels(context, question.lowLabel, question.highLabel));
                layout.addView(skip(context, new OptionClickListener(1, layout, callback, questionId)));
                this.view = layout;
                break;
            }
            case "SINGLE_CORRECT": {
                SelectionLayout layout = new SelectionLayout(context);
                layout.data = question;
                addHeader(context, layout, question);
                // One handler instance is shared by every option view of this question.
                OptionSelectionHandler handler = new OptionSelectionHandler(callback, questionId);
                for (int index = 0; index < question.options.length(); index++) {
                    // optJSONObject gives null for an entry that is not an object, such as a plain
                    // string; the helpers below fall back when given null.
                    JSONObject option = question.options.optJSONObject(index);
                    // This constructor takes the icon URL before its width, the reverse of
                    // MultiCorrectOptionView's order below.
                    layout.addView(new SingleCorrectOptionView(context, optionId(option, index), optionText(question, index),
                            iconUrl(option), iconWidth(option), handler));
                }
                // SINGLE_CORRECT has no submit button; its skip link carries a
                // SubmitOptionListener.
                layout.addView(skip(context, new SubmitOptionListener(layout, callback, questionId)));
                this.view = layout;
                break;
            }
            // Both types share the same checkbox layout and submit flow.
            case "CHECKLIST":
            case "MULTIPLE_CORRECT": {
                CheckListLayout layout = new CheckListLayout(context);
                layout.data = question;
                addHeader(context, layout, question);
                // The option views sit in their own column, apart from the header and buttons, and
                // that column is what the submit listener receives.
                LinearLayout options = column(context);
                for (int index = 0; index < question.options.length(); index++) {
                    JSONObject option = question.options.optJSONObject(index);
                    options.addView(new MultiCorrectOptionView(context, optionId(option, index), optionText(question, index),
                            iconWidth(option), iconUrl(option)));
                }
                layout.addView(options);
                // Submit comes before skip; this skip listener passes 0 where RATING's passes 1.
                layout.addView(button(context, question.buttonText, new CheckboxSubmitListener(layout, options, callback, questionId)));
                layout.addView(skip(context, new SelectClickListener(layout, callback, questionId, 0)));
                this.view = layout;
                break;
            }
            case "TEXT": {
                TextInputLayout2 layout = new TextInputLayout2(context);
                layout.data = question;
                addHeader(context, layout, question);
                EditText input = new EditText(context);
                input.setHint(question.textPlaceholder);
                input.setTextColor(optionText);
                // The multi-line flag lets the answer span several lines, so Enter inserts a line
                // break.
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                layout.addView(input);
                // The submit listener receives the input to read its text; this type has no skip
                // link.
                layout.addView(button(context, question.buttonText, new TextInputSubmitListener(layout, input, callback, questionId)));
                this.view = layout;
                break;
            }
            // Any other type, including one not known here, becomes the header with a single
            // button.
            default: {
                PlainLinearLayout layout = new PlainLinearLayout(context);
                layout.data = question;
                addHeader(context, layout, question);
                layout.addView(button(context, question.buttonText, new ActionClickListener(1, layout, callback, questionId)));
                this.view = layout;
                break;
            }
        }
        ((LinearLayout) this.view).setOrientation(LinearLayout.VERTICAL);
        // Every layout assigned above is cast to LinearLayout and set vertical just before this,
        // so each branch's children stack top to bottom; 16 dp then pads all four sides.
        int padding = (int) MediaUtils.dpToPx(16);
        this.view.setPadding(padding, padding, padding, padding);
    }

    /**
     * The question's text in the title colour, its description when there is one and its image
     * at the given width.
     */
    static void addHeader(Context context, LinearLayout layout, Question question) {
        TextView title = new TextView(context);
        title.setText(question.questionText);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        // The title colour is resolved here from UiStyles, not taken from the constructor's
        // values.
        title.setTextColor(UiStyles.parseColorOrAttr(context, UiStyles.colorKey3, R.color.plotline_title));
        layout.addView(title);
        // A null or empty description adds nothing; the image follows the same rule below.
        if (question.description != null && !question.description.isEmpty()) {
            TextView description = new TextView(context);
            description.setText(question.description);
            description.setTextColor(UiStyles.parseColorOrAttr(context, UiStyles.colorKey2, R.color.plotline_description));
            layout.addView(description);
        }
        if (question.imageUrl != null && !question.imageUrl.isEmpty()) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            // imageWidth is given in dp and converted for the width. adjustViewBounds with a
            // WRAP_CONTENT height lets the height follow the image's aspect ratio.
            image.setLayoutParams(new LinearLayout.LayoutParams((int) MediaUtils.dpToPx(question.imageWidth), LinearLayout.LayoutParams.WRAP_CONTENT));
            // Glide loads the image asynchronously into the view, which is added to the layout
            // before it has content.
            Glide.with(context).load(question.imageUrl).into(image);
            layout.addView(image);
        }
    }

    static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Only top padding, 12 dp, separates a row from what is above it; the labels row reuses
        // this.
        row.setPadding(0, (int) MediaUtils.dpToPx(12), 0, 0);
        return row;
    }

    static LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        return column;
    }

    /**
     * Cells take width 0 with weight 1, so a row's cells share its width equally: five cells each
     * get a fifth.
     */
    static TextView cell(Context context, String text, int textColor, android.graphics.drawable.Drawable background) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setTextColor(textColor);
        cell.setGravity(Gravity.CENTER);
        cell.setBackground(background);
        int padding = (int) MediaUtils.dpToPx(8);
        // Horizontal padding is half the vertical padding, rounded down by integer division, so 21
        // px vertical gives 10 px on each side.
        cell.setPadding(padding / 2, padding, padding / 2, padding);
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return cell;
    }

    static LinearLayout labels(Context context, String low, String high) {
        LinearLayout labels = row(context);
        TextView lowLabel = new TextView(context);
        lowLabel.setText(low);
        // Each label takes half the row by equal weight, and the high label is aligned to the end,
        // so the two sit at opposite edges.
        lowLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        TextView highLabel = new TextView(context);
        highLabel.setText(high);
        highLabel.setGravity(Gravity.END);
        highLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        labels.addView(lowLabel);
        labels.addView(highLabel);
        return labels;
    }

    static TextView button(Context context, String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        // Button text and background colours are resolved for each button from their own UiStyles
        // keys.
        button.setTextColor(UiStyles.parseColorOrAttr(context, UiStyles.colorKey8, R.color.plotline_button_text));
        button.setBackgroundColor(UiStyles.parseColorOrAttr(context, UiStyles.colorKey7, R.color.plotline_button_background));
        int padding = (int) MediaUtils.dpToPx(12);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        return button;
    }

    static TextView skip(Context context, View.OnClickListener listener) {
        TextView skip = new TextView(context);
        // The skip text comes from a string resource and is aligned to the end, in the description
        // colour.
        skip.setText(R.string.plotline_skip);
        skip.setGravity(Gravity.END);
        skip.setTextColor(UiStyles.parseColorOrAttr(context, UiStyles.colorKey2, R.color.plotline_description));
        skip.setPadding(0, (int) MediaUtils.dpToPx(12), 0, 0);
        skip.setOnClickListener(listener);
        return skip;
    }

    /**
     * An option may be a JSON object or a bare string: {"text":"Yes"} and "Yes" both give Yes. An
     * object without text gives an empty string, and so does an index past the end.
     */
    static String optionText(Question question, int index) {
        JSONObject option = question.options.optJSONObject(index);
        return option != null ? option.optString("text", "") : question.options.optString(index, "");
    }

    /**
     * Without an object or its id key, the index is used as text: a third option without an id
     * gets "2".
     */
    static String optionId(JSONObject option, int index) {
        return option != null ? option.optString("id", String.valueOf(index)) : String.valueOf(index);
    }

    /**
     * Empty when the option is not an object, has no icon object, or its icon has no url.
     */
    static String iconUrl(JSONObject option) {
        JSONObject icon = option != null ? option.optJSONObject("icon") : null;
        return icon != null ? icon.optString("url", "") : "";
    }

    /**
     * Defaults to 40 when the icon or its width is missing: {"icon":{"url":"u"}} gives 40.
     */
    static int iconWidth(JSONObject option) {
        JSONObject icon = option != null ? option.optJSONObject("icon") : null;
        return icon != null ? icon.optInt("width", 40) : 40;
    }
}
