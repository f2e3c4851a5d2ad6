/*
 * Draws two animated gradient strokes that run around a rounded-rectangle outline inside the
 * view's bounds. The view starts hidden, and onDraw does nothing until it is visible. Its first
 * visible draw only builds the outline from the current size, measures it and starts an endlessly
 * repeating linear animator. Each tick sets mStart and mStop a quarter of the outline apart and
 * asks for a redraw. Later draws cut two quarter-length pieces, half the outline apart, from the
 * path.
 */
package org.cocos2dx.javascript.widght;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

public class MarqueeAdView extends View {

    private static final String TAG = "MarqueeAdView";
    private PathMeasure mPathMeasure;//用来测量path的路径长度
    private Path mRoundPath;//圆角矩形的路径
    private Path mDstPath;//部分曲线的新路径
    private Paint mDstPaint;//曲线的画笔
    /**
     * Stroke width in pixels; half of it insets the outline so the stroke is not clipped at the
     * view edges.
     */
    private int mLineWidth;//控制线宽
    /**
     * Stays zero until the first visible draw; once it is non-zero, the path and animator are
     * already set up.
     */
    private int mViewWidth;
    private int mViewHeight;
    private ValueAnimator mAnim;//用来展示动画效果

    private float mStart;//动画开始的位置
    private float mStop;//动画结束的位置
    private float mLength;//path路径的总长度

    private RectF mOvalRectF;//保存圆角矩形的矩形范围

    public MarqueeAdView(Context context) {
        this(context, null);
    }

    public MarqueeAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    	setVisibility(View.GONE);
        init();
    }

    private void init() {
        mDstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mDstPaint.setStyle(Paint.Style.STROKE);//设置画笔样式

        mRoundPath = new Path();//保存圆角矩形的路径
        mDstPath = new Path();//保存部分圆角矩形的路径
        mPathMeasure = new PathMeasure();

        mLineWidth = dp2px(5);//线的宽度
        mDstPaint.setStrokeWidth(mLineWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(getVisibility()!= View.VISIBLE){
            return;
        }
        mDstPath.reset();//清空之前的路径内容

        if (mViewWidth == 0) {
            mViewWidth = getWidth();
            mViewHeight = getHeight();
            // Halving uses integer division, so a 15 px line gives a 7 px inset and a 300 x 100
            // view gets an outline from (7,7) to (293,93).
            mOvalRectF = new RectF(mLineWidth / 2, mLineWidth / 2, mViewWidth - mLineWidth / 2, mViewHeight - mLineWidth / 2);
            mRoundPath.addRoundRect(mOvalRectF, 20, 20, Path.Direction.CW);//添加一个圆角矩形的路径

            // forceClosed true counts the closing edge, so distances from 0 to mLength cover the
            // whole loop.
            mPathMeasure.setPath(mRoundPath, true);
            mLength = mPathMeasure.getLength();//总长度

            // Nothing is drawn in this frame; the strokes first appear after the animator's first
            // update invalidates the view.
            startAnim();//开启动画

        }else {

            // The gradient is rebuilt each frame from the current mStart and mStop, so its colors
            // travel with the stroke.
            mDstPaint.setShader(getShader());

            drawMarqueeLine1(canvas);

            drawMarqueeLine2(canvas);
        }
    }

    //第一条跑马灯
    private void drawMarqueeLine1(Canvas canvas) {
        // With mLength 1000 and mStart 900, mStop is 1150, so pieces 900 to 1000 and 0 to 150 are
        // drawn.
        if (mStop >= mLength) {//跑马灯开始的位置+四分之一的路程超过边长，需要分两端画，一段从开始到边长，一段从0开始
            mPathMeasure.getSegment(mStart, mLength, mDstPath, true);//截取第一段
            canvas.drawPath(mDstPath, mDstPaint);

            mPathMeasure.getSegment(0, mStop - mLength, mDstPath, true);//截取第二段
            canvas.drawPath(mDstPath, mDstPaint);
        } else {//截取完整的四分之一
            mPathMeasure.getSegment(mStart, mStop, mDstPath, true);
            canvas.drawPath(mDstPath, mDstPaint);
        }
    }

    /**
     * 跑马灯2，开始位置在第一条跑马灯的开始位置 + 一半路长，结束位置再往后四分之一路长。
     * 超过总长度的部分从0开始截取。
     */
    private void drawMarqueeLine2(Canvas canvas) {

        // With mLength 1000, mStart 400 gives 900 to 1150, split into 900 to 1000 and 0 to 150;
        // mStart 700 gives 1200 to 1450, wholly past the end, so it is shifted back to 200 to 450.
        float start = mStart + mLength * 0.50f;
        float stop = start + mLength * 0.25f;

        if (stop >= mLength) {//排除stop大于总长度，起点大于总长的的情况
            if (start <= mLength) {
                mPathMeasure.getSegment(start, mLength, mDstPath, true);
                canvas.drawPath(mDstPath, mDstPaint);

                mPathMeasure.getSegment(0, stop - mLength, mDstPath, true);
                canvas.drawPath(mDstPath, mDstPaint);
            } else {
                mPathMeasure.getSegment(start - mLength, stop - mLength, mDstPath, true);
                canvas.drawPath(mDstPath, mDstPaint);
            }
        } else {
            mPathMeasure.getSegment(start, stop, mDstPath, true);
            canvas.drawPath(mDstPath, mDstPaint);

        }

    }

    /**
     * 获取渐变shader
     */
    private Shader getShader() {
        // Path distances serve as canvas coordinates, giving a diagonal gradient; the five colors
        // are spaced evenly because positions are null, and MIRROR reflects them beyond both ends.
        return new LinearGradient(mStart,mStart,mStop,mStop,new int[]{Color.parseColor("#A1C8FF"),
                Color.parseColor("#B660FF"),Color.parseColor("#FF67A0"),
                Color.parseColor("#FFA768"),Color.parseColor("#FFFB51")},null, Shader.TileMode.MIRROR);
    }

    //循环播放的动画，让跑马灯动起来
    private void startAnim() {
        // Each 1650 ms cycle moves mStart through one full lap; RESTART jumps back to 0, the same
        // point as mLength on the closed path.
        mAnim =  ValueAnimator.ofFloat(0.0f,1.0f*mLength);
        mAnim.setDuration(1650);
        mAnim.addUpdateListener (new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {


                mStart = ((Float) animation.getAnimatedValue ()).floatValue();

                // mStop can reach 1.25 times mLength; the draw methods wrap that overflow back to
                // the path start.
                mStop = mStart + mLength*0.25f;

                postInvalidate ();
            }
        });
        mAnim.setRepeatCount (ValueAnimator.INFINITE);
        mAnim.setRepeatMode(ValueAnimator.RESTART);
        mAnim.setInterpolator (new LinearInterpolator ());
        mAnim.start ();
    }
    /**
     * If the animator does not exist yet (before the first visible draw), this does nothing, not
     * even hide the view.
     */
    public void destroy(){
        if(mAnim!=null){
            mAnim.pause();
            setVisibility(View.GONE);
        }

    }
    /**
     * Before the first draw there is no animator, so this only sets the view visible, and onDraw
     * then creates and starts the animator.
     */
    public void show(){
        if(mAnim!=null&&mAnim.isPaused()){
            mAnim.start();
        }
        setVisibility(View.VISIBLE);
    }


	public int dp2px(float dp) {
		final float scale = getContext().getResources().getDisplayMetrics().density;

		// Rounds half away from zero: 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, which
		// becomes 14; -5 dp gives -14.
		return (int) (dp >= 0 ? (dp * scale + 0.5f) : (dp * scale - 0.5f));
	}
}
