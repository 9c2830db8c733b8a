/*
 * Scaling helpers for image views. getImgScale reads the horizontal scale from an ImageView's
 * image matrix. getImageScale derives a factor from a layout's shorter side relative to 800, and
 * getPointerOffset uses that factor to compute a point offset from half of a second layout's size.
 */
package lanlavia.android.app.utils;

import android.graphics.Matrix;
import android.graphics.Point;
import android.widget.ImageView;

public class ImageViewUtil {

    /**
     * Returns the matrix's X scale, meaning how much the drawable is stretched horizontally on
     * screen.
     */
    public static float getImgScale(ImageView img_turnTable) {
        // 获取ImageView的原图的大小，并将其转换为int
        int dw = img_turnTable.getDrawable().getBounds().width();
        int dh = img_turnTable.getDrawable().getBounds().height();
        // 获取ImageView的矩阵信息
        Matrix matrix = img_turnTable.getImageMatrix();
        // 声明一个float[]数组
        float[] values = new float[10];
        // 讲矩阵中的信息拷贝到数组当中
        matrix.getValues(values);
        // 获取水平方向上的缩放比

        float sx = values[Matrix.MSCALE_X];
        float sy = values[Matrix.MSCALE_Y];
        // 获取缩放后图像的大小
        int swidth = (int) (dw * sx);
        int sheight = (int) (dh * sy);

        return sx;
    };

    public static float getImageScale(int width, int height) {
        // Uses the shorter side, so 480x800 gives 480 / 800 = 0.6.
        float scale = width <= height ? width : height;

        scale = scale / 800.0f;


        return scale;
    }



    public static Point getPointerOffset(int layoutWidth, int layoutHeight, int tuplayoutWidth, int tuplayoutHeigh) {
        Point point = new Point();
        // The constants 156 and 100 are scaled, while the half-sizes of the second layout are
        // added unscaled.
        float scale = getImageScale(layoutWidth, layoutHeight);
        // Adding 0.5 before the cast rounds non-negative values: at scale 1, width 101 gives
        // 156 + 50.5 + 0.5 = 207.
        point.x = (int) (156 * scale + tuplayoutWidth / 2.0f + 0.5f);
        point.y = (int) (100 * scale + tuplayoutHeigh / 2.0f + 0.5f);

        return point;
    }

}
