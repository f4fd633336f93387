/*
 * Runs an ONNX inpainting model on a bitmap. inpaint stretches the image and mask to 512×512,
 * packs them as uint8 tensors, matches them to the model inputs by channel count, and turns the
 * first output back into a bitmap. That bitmap is scaled to the source size, and blendByMask keeps
 * original pixels outside the mask. The session and environment are shared state: inpaint uses
 * them under the read lock and only while ready is true, while release takes the write lock and
 * closes them, so it waits for running calls to end.
 */
package app.inpaint;

import ai.onnxruntime.NodeInfo;
import ai.onnxruntime.OnnxJavaType;
import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtSession;
import ai.onnxruntime.TensorInfo;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class MiGanInpainter {

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    
    /**
     * Written by release under the write lock and read by inpaint under the read lock; volatile
     * makes a write on one thread visible to the others.
     */
    public volatile boolean ready = false;

    // OnnxRuntime 对象
    public OrtEnvironment environment;
    public OrtSession session;

    /**
     * Returns a new bitmap the size of originalImage, which the caller owns; neither input is
     * recycled. Several calls can run at once because they share only the read lock.
     */
    public final Bitmap inpaint(Bitmap originalImage, Bitmap userMask) throws OrtException {
        lock.readLock().lock();
        try {
            if (!ready) {
                throw new IllegalStateException("MI-GAN 未就绪");
            }
            
            // 预处理
            Bitmap resizedImage = Bitmap.createScaledBitmap(originalImage, 512, 512, true);
            // Both are stretched to 512×512 whatever their aspect ratio; the output is stretched
            // back to the source size later.
            Bitmap resizedMask = Bitmap.createScaledBitmap(userMask, 512, 512, true);

            // 将输入图像转换为 [0, 255] 范围的字节格式（按通道平面排列）
            int[] imgPixels = new int[512 * 512];
            resizedImage.getPixels(imgPixels, 0, 512, 0, 0, 512, 512);
            // Planar layout for shape {1,3,512,512}: pixel i's red goes at i, green at i+262144
            // and blue at i+524288. The byte cast keeps the low 8 bits, so 200 is stored as -56
            // but read as 200 by the UINT8 tensor.
            byte[] imgBytes = new byte[512 * 512 * 3];
            for (int i = 0; i < imgPixels.length; i++) {
                int p = imgPixels[i];
                imgBytes[i] = (byte) Color.red(p);
                imgBytes[i + 512 * 512] = (byte) Color.green(p);
                imgBytes[i + 512 * 512 * 2] = (byte) Color.blue(p);
            }
            long[] imgShape = {1, 3, 512, 512};

            // 将 Mask 图像转换为 [0, 255] 范围的字节格式
            int[] maskPixels = new int[512 * 512];
            resizedMask.getPixels(maskPixels, 0, 512, 0, 0, 512, 512);
            byte[] maskBytes = new byte[512 * 512];
            int max = 0;
            int min = 0;
            for (int i = 0; i < maskPixels.length; i++) {
                int p = maskPixels[i];
                // Integer luma from 0.299 R + 0.587 G + 0.114 B. For example, pure red (255,0,0)
                // gives 76, which is not above 127, so that pixel is written as 255.
                int g = (int) (Color.blue(p) * 0.114 + (Color.green(p) * 0.587 + Color.red(p) * 0.299));
                int v = g > 127 ? 255 : 0;
                maskBytes[i] = (byte) (255 - v); // 亮区写为 0，暗区写为 255
                if(v > 0){
                        max++;
                }else{
                        min++;
                }
            }
            long[] maskShape = {1, 1, 512, 512};

            // 创建 ONNX 张量
            ByteBuffer imgBuffer = ByteBuffer.allocateDirect(imgBytes.length).order(ByteOrder.nativeOrder());
            ((Buffer) imgBuffer.put(imgBytes)).rewind();
            OnnxTensor imageTensor = OnnxTensor.createTensor(environment, imgBuffer, imgShape, OnnxJavaType.UINT8);
            ByteBuffer maskBuffer = ByteBuffer.allocateDirect(maskBytes.length).order(ByteOrder.nativeOrder());
            ((Buffer) maskBuffer.put(maskBytes)).rewind();
            OnnxTensor maskTensor = OnnxTensor.createTensor(environment, maskBuffer, maskShape, OnnxJavaType.UINT8);

            String imageInputName = null;
            String maskInputName = null;
            // From here on, the finally block closes both tensors and recycles the scaled bitmaps
            // on every exit, including the throws below.
            try {
            
            // Inputs are told apart by dimension 1: 3 means image and 1 means mask. If two inputs
            // share a count, the last one iterated wins.
            for (Map.Entry<String, NodeInfo> entry : session.getInputInfo().entrySet()) {
                long[] shape = ((TensorInfo) entry.getValue().getInfo()).getShape();
                // [1, 3, H, W] 是图像
                if (shape.length > 1 && shape[1] == 3) {
                    imageInputName = entry.getKey();
                // [1, 1, H, W] 是掩码
                } else if (shape.length > 1 && shape[1] == 1) {
                    maskInputName = entry.getKey();
                }
            }

             if (imageInputName == null || maskInputName == null) {
                throw new OrtException("无法从模型元数据中确定图像和掩码的输入名称。");
             }

            Map<String, OnnxTensor> inputs = new HashMap<>();
            inputs.put(imageInputName, imageTensor);
            inputs.put(maskInputName, maskTensor);

            // 运行模型
            try (OrtSession.Result results = session.run(inputs)) {
                Object outputValue = results.get(0).getValue();
                Bitmap paintedImage = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
                
                // 输出 `outputValue` 可能是 float[][][][] [1, 3, H, W] (范围 [0, 1] 或 [0, 255])
                // 或 byte[][][][] [1, 3, H, W] (范围 [0, 255])
                
                int[] pixels = new int[512 * 512];

                if (outputValue instanceof byte[][][][]) {
                    // **如果输出是 uint8 (0-255)**
                    byte[][][][] output8 = (byte[][][][]) outputValue;
                    byte[][][] pRGB = output8[0]; // [3, H, W]
                    for (int y = 0; y < 512; y++) {
                        for (int x = 0; x < 512; x++) {
                            // & 0xFF undoes sign extension, so a stored byte of -1 becomes 255.
                            int r = pRGB[0][y][x] & 0xFF;
                            int g = pRGB[1][y][x] & 0xFF;
                            int b = pRGB[2][y][x] & 0xFF;
                            pixels[y * 512 + x] = Color.rgb(r, g, b);
                        }
                    }
                 } else if (outputValue instanceof float[][][][]) {
                     // **如果输出是 float (0-1 或 0-255)**
                    float[][][][] outputFloat = (float[][][][]) outputValue;
                    float[][][] pRGB = outputFloat[0]; // [3, H, W]
                    // Starting at 0 means that if every value is at most 1.0, including an
                    // all-negative output, the scale is 255. For example, with a largest value of
                    // 0.98, an output of 0.5 becomes 127.
                    float maxVal = 0.0f;
                    for (float[][] plane : pRGB) {
                        for (float[] row : plane) {
                            for (float v : row) {
                                maxVal = Math.max(maxVal, v);
                            }
                        }
                    }
                    float scale = maxVal <= 1.0f ? 255.0f : 1.0f;
                    for (int y = 0; y < 512; y++) {
                        for (int x = 0; x < 512; x++) {
                            // 整体最大值不大于 1.0 时乘 255，否则视为已在 [0, 255] 范围
                            float valR = pRGB[0][y][x] * scale;
                            float valG = pRGB[1][y][x] * scale;
                            float valB = pRGB[2][y][x] * scale;
                            
                            // Clamp, then truncate: 300.2 becomes 255, -4 becomes 0, 127.9 becomes
                            // 127. The scale is chosen once for the whole output from its largest
                            // value.
                            int r = (int) Math.min(255, Math.max(0, valR));
                            int g = (int) Math.min(255, Math.max(0, valG));
                            int b = (int) Math.min(255, Math.max(0, valB));
                            pixels[y * 512 + x] = Color.rgb(r, g, b);
                        }
                    }
                } else {
                    throw new IllegalStateException("不支持的输出类型: " + outputValue.getClass());
                }
                
                paintedImage.setPixels(pixels, 0, 512, 0, 0, 512, 512);
                
                // 后处理
                Bitmap finalResizedImage = Bitmap.createScaledBitmap(paintedImage, originalImage.getWidth(), originalImage.getHeight(), true);
                paintedImage.recycle();
                // Blends with the full-size userMask, not the thresholded 512×512 copy.
                Bitmap finalResult = blendByMask(originalImage, finalResizedImage, userMask);
                finalResizedImage.recycle();
                return finalResult;
            }
            } finally {
                // 关闭张量并回收缩放后的位图
                imageTensor.close();
                maskTensor.close();
                resizedImage.recycle();
                resizedMask.recycle();
            }

        } finally {
            lock.readLock().unlock();
        }
    }

        /**
         * Takes each pixel from processed where the mask's red channel is above 128 and from
         * original otherwise; the mask's other channels are ignored. For example, a mask value of
         * 0xFF808080 keeps the original pixel and 0xFF818181 takes the processed one. processed
         * and maskSrc must be at least as large as original, or getPixels throws
         * IllegalArgumentException.
         */
        public static Bitmap blendByMask(Bitmap original, Bitmap processed, Bitmap maskSrc) {
        int w = original.getWidth(), h = original.getHeight(), n = w * h;
        
        int[] originalPixels = new int[n];
        int[] processedPixels = new int[n];
        int[] maskPixels = new int[n];
        int[] outPixels = new int[n];

        // 一次性拿到像素数据
        original.getPixels(originalPixels, 0, w, 0, 0, w, h);
        processed.getPixels(processedPixels, 0, w, 0, 0, w, h);
        maskSrc.getPixels(maskPixels, 0, w, 0, 0, w, h);

        // 直接在 int[] 上进行按像素选择
        for (int i = 0; i < n; i++) {
            // 从掩码中获取红色通道值，判断是否需要替换
            boolean replace = ((maskPixels[i] >> 16) & 0xFF) > 128;
            // 如果 replace 为 true，选择 processed 的像素；否则选择 original 的像素
            outPixels[i] = replace ? processedPixels[i] : originalPixels[i];
        }

        // 创建一个新的 Bitmap 来存放结果
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // 将最终的像素数据设置到新的 Bitmap 上
        out.setPixels(outPixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Clears ready first, so calls that get the read lock afterwards throw. Close errors are
     * swallowed so the environment is still closed if the session close fails, and nulling both
     * fields makes a second release do nothing.
     */
    public final void release() {
        lock.writeLock().lock();
        try {
            ready = false;
            try {
                if (session != null) {
                    session.close();
                    session = null;
                }
            } catch (Exception releaseSessionException) {
            }
            try {
                if (environment != null) {
                    environment.close();
                    environment = null;
                }
            } catch (Exception releaseEnvException) {
            }
        } finally {
            lock.writeLock().unlock();
        }
    }
}
