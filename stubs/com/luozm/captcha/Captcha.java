// Stand-in for the slide-to-verify captcha view library (not served), written from the calls
// PopSlider makes: it cuts a piece from the image at a random place, leaving a dark gap, moves the
// piece with the seek bar and on release checks it against the gap.
package com.luozm.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

/**
 * Children: the puzzle (image, gap, piece; all in image pixels), the seek bar, the tip and the
 * back control. The seek bar's progress is the piece's left edge.
 */
public class Captcha extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    /** Failures answered with onFailed; the next ones get onMaxFailed. */
    private static final int MAX_FAILURES = 3;

    private final Random random = new Random();
    private final ImageView image;
    private final View gap;
    private final ImageView piece;
    private final SeekBar seekBar;
    private final TextView tip;
    private Bitmap bitmap;
    private int gapX;
    private int failures;
    private long start;
    private CaptchaListener listener;
    private CaptchaBackListener backListener;

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        FrameLayout puzzle = new FrameLayout(context);
        image = new ImageView(context);
        gap = new View(context);
        gap.setBackgroundColor(0x99000000);
        piece = new ImageView(context);
        puzzle.addView(image);
        puzzle.addView(gap);
        puzzle.addView(piece);
        addView(puzzle);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tip = new TextView(context);
        addView(tip);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setOnClickListener(v -> backListener.onBack());
        addView(back);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        image.setImageBitmap(bitmap);
        image.setLayoutParams(new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        reset(true);
    }

    /** Sets the seek bar's track and thumb drawables. */
    public void setSeekBarStyle(int track, int thumb) {
        seekBar.setProgressDrawable(getContext().getDrawable(track));
        seekBar.setThumb(getContext().getDrawable(thumb));
    }

    /** Moves the piece back to the start and clears the tip; with newPlace, cuts it elsewhere. */
    public void reset(boolean newPlace) {
        if (newPlace) {
            // A square a third of the height, at least its own width from the start.
            int side = bitmap.getHeight() / 3;
            gapX = side + random.nextInt(bitmap.getWidth() - 2 * side);
            int gapY = random.nextInt(bitmap.getHeight() - side);
            piece.setImageBitmap(Bitmap.createBitmap(bitmap, gapX, gapY, side, side));
            piece.setLayoutParams(new FrameLayout.LayoutParams(side, side));
            piece.setTranslationY(gapY);
            gap.setLayoutParams(new FrameLayout.LayoutParams(side, side));
            gap.setTranslationX(gapX);
            gap.setTranslationY(gapY);
            seekBar.setMax(bitmap.getWidth() - side);
        }
        seekBar.setProgress(0);
        tip.setText("");
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    public void setCaptchaBackListener(CaptchaBackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        piece.setTranslationX(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        start = SystemClock.uptimeMillis();
        listener.onSlideStart();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long time = SystemClock.uptimeMillis() - start;
        // Passes within 2% of the image's width.
        if (Math.abs(seekBar.getProgress() - gapX) * 50 <= bitmap.getWidth()) {
            tip.setText(listener.onAccess(time));
        } else if (++failures > MAX_FAILURES) {
            tip.setText(listener.onMaxFailed());
        } else {
            tip.setText(listener.onFailed(failures));
        }
    }

    /** Answers of the check; each String is the text shown. */
    public interface CaptchaListener {
        /** Passed; time is how long the slide took, in ms. */
        String onAccess(long time);

        /** Missed; count is the failures so far. */
        String onFailed(int count);

        /** Missed past the maximum. */
        String onMaxFailed();

        /** A slide begins. */
        void onSlideStart();
    }

    /** The back control was pressed. */
    public interface CaptchaBackListener {
        void onBack();
    }
}
