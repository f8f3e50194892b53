/*
 * Draws a five-star rating from a score on a 0 to 10 scale, using full, half and empty star
 * bitmaps taken from XML attributes. The constructor reads the attributes and creates the paint.
 * setStarScore stores the score and requests a redraw. onDraw turns the score into a row of star
 * states and draws the matching bitmaps left to right along the top edge.
 */
package com.tortatix.a9vg.game.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.tortatix.a9vg.R;

import java.util.ArrayList;
import java.util.List;

public class StarView extends View {
   /**
    * States rebuilt on every onDraw: 0 full, 1 half, 2 empty.
    */
   private List<Integer> list;
   private Paint paint;
    private Bitmap mCheckBitmap;
    private Bitmap mHalfCheckBitmap;
    private Bitmap mUnCheckBitmap;
   /**
    * Used only to space the stars; each bitmap is drawn at its own size. Both dimensions default
    * to 0 when the attribute is missing.
    */
   private  float starWidth;
   private float starGapWidth;//星星间隙
   private float score = 0.0f; //评星

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttribute(context, attrs);
        initPaint();

    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        list=new ArrayList<>();
    }

    private void initAttribute(Context context, AttributeSet attrs) {
        // 获取属性的值（按 StarView 样式属性的下标读取）
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StarView, 0, 0);
        try {
            int checkImage = typedArray.getResourceId(R.styleable.StarView_starCheckImage, 0);
            // 获取bitmap 位图文件就是我们传进来的资源
            mCheckBitmap = BitmapFactory.decodeResource(getResources(), checkImage);
            int halfCheckImage = typedArray.getResourceId(R.styleable.StarView_starHalfImage, 0);
            mHalfCheckBitmap = BitmapFactory.decodeResource(getResources(), halfCheckImage);
            int unCheckImage = typedArray.getResourceId(R.styleable.StarView_starUnCheckImage, 0);
            mUnCheckBitmap = BitmapFactory.decodeResource(getResources(), unCheckImage);
            starWidth = typedArray.getDimension(R.styleable.StarView_starWidth, 0);
            starGapWidth = typedArray.getDimension(R.styleable.StarView_starGapWidth, 0);
        } finally {
            // Recycled in finally so the TypedArray is returned even if decoding throws.
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
       // Score 7 gives s = 3.5, so count 3 full stars, g = 0.5 adds one half star, and one empty
       // star fills the row to five. Any fractional part, such as 6.2 giving 3.1, also yields a
       // half star.
       float s=score/2;
        float g=s % 1;  //半颗星
        int count = (int) (s / 1);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        for (int i = 0; i < count; i++) {
            list.add(0);
        }
        if (g>0){
            list.add(1);
        }
        // Empty stars are added only up to five.
        if (list.size()<5){
            int fillCount = 5 - list.size();
            for (int i = 0; i < fillCount; i++) {
                list.add(2);
            }
        }
         for (int i=0;i<list.size();i++){
            Integer state = list.get(i);
              if (state==0){
                  // Star i is drawn at x = i * (starWidth + starGapWidth), y = 0; with width 20
                  // and gap 4, the third star (i = 2) starts at 48.
                  canvas.drawBitmap(mCheckBitmap,starWidth*i+starGapWidth*i,0,paint);
              }else  if (state==1){
                  canvas.drawBitmap(mHalfCheckBitmap,starWidth*i+starGapWidth*i,0,paint);
              }else  if (state==2){
                  canvas.drawBitmap(mUnCheckBitmap,starWidth*i+starGapWidth*i,0,paint);
              }
         }

    }
    public void setStarScore(float f){  //设置评星看  0--10
             score=f;
             // postInvalidate lets this be called from threads other than the UI thread.
             postInvalidate();
    }
}
