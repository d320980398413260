/*
 * Holds a segmentation mask of one byte per pixel whose rows may be padded, and turns it into an
 * opaque greyscale Bitmap on request. getBitmap reads the width, height and pitch fields, so they
 * must describe the byte array before it is called.
 */
package com.veltatix.human.data;

import android.graphics.Bitmap;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * <p>分割数据类</p>
 */
public class SegmentMask {

    /**
     * 分割数据，每个像素一个字节
     */
    private byte[] bytes;

    /**
     * 分割数据宽
     */
    private int width;

    /**
     * 分割数据高
     */
    private int height;

    /**
     * 分割数据所占内存的宽字节,每一行的字节总数
     */
    private int pitch;

    public Bitmap getBitmap(){
        AppMethodBeat.i(65808);
        byte[] temp = bytes;
        int width = this.width;
        int height = this.height;
        int pitch = this.pitch;
        byte[] rgba = new byte[ width * height * 4];
        for (int i = 0; i < height; ++i) {
            for (int j = 0; j < width; ++j) {
                // Rows are pitch bytes apart, so any padding past width is skipped; with width 3
                // and pitch 4, pixel (1,2) is read from byte 6 and written to rgba bytes 20 to 23.
                byte value = temp[i*pitch + j];
                rgba[(i * width + j)*4] = value;
                rgba[(i * width + j)*4+1] = value;
                rgba[(i * width + j)*4+2] = value;
                // The same value in the first three bytes gives grey, and the fourth byte, alpha
                // in ARGB_8888 memory order, is 0xFF so every pixel is opaque.
                rgba[(i * width + j)*4+3] = (byte) 0xFF;
            }
        }
        Bitmap mask = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        ByteBuffer buf = ByteBuffer.allocate(mask.getByteCount());
        buf.put(rgba);
        ((Buffer) buf).flip();
        mask.copyPixelsFromBuffer(buf);
        AppMethodBeat.o(65808);
        return mask;
    }

    /**
     * The arguments take pitch before width.
     */
    public SegmentMask(byte[] bytes, int pitch, int width, int height) {
        this.bytes = bytes;
        this.pitch = pitch;
        this.width = width;
        this.height = height;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getHeight() {
        return height;
    }

    public int getPitch() {
        return pitch;
    }

    public int getWidth() {
        return width;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
