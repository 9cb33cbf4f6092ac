package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import R9.b_2;

import U9.i_2;
import U9.j_2;
import U9.k_2;
import U9.l_2;

import java.util.Map;

public final class DataMatrixWriter implements Writer {

    /**
     * Scales by a whole-number factor and centres the result; e.g. 10x12 into 100x100 gives scale
     * 8 and origin (10, 2).
     */
    private static b_2 scaleToBitMatrix(aa.b_2 rawMatrix, int requestedWidth, int requestedHeight) {
        int rawWidth = rawMatrix.e();
        int rawHeight = rawMatrix.d();
        int maxWidth = Math.max(requestedWidth, rawWidth);
        int maxHeight = Math.max(requestedHeight, rawHeight);
        int scale = Math.min(maxWidth / rawWidth, maxHeight / rawHeight);
        int originX = (maxWidth - (rawWidth * scale)) / 2;
        int originY = (maxHeight - (rawHeight * scale)) / 2;
        b_2 result;
        // If either requested side is below the raw size, scale is already 1, so the output keeps
        // the raw size from the corner; zero requests land here.
        if (requestedHeight < rawHeight || requestedWidth < rawWidth) {
            result = new b_2(rawWidth, rawHeight);
            originX = 0;
            originY = 0;
        } else {
            result = new b_2(requestedWidth, requestedHeight);
        }
        result.b();
        for (int inputY = 0; inputY < rawHeight; inputY++) {
            int outputX = originX;
            for (int inputX = 0; inputX < rawWidth; inputX++) {
                if (rawMatrix.b(inputX, inputY) == 1) {
                    result.i(outputX, originY, scale, scale);
                }
                outputX += scale;
            }
            originY += scale;
        }
        return result;
    }

    /**
     * Frames each block of symbol.e rows by symbol.d columns with an alternating row above, a
     * solid column left, an alternating column right and a solid row below.
     */
    private static b_2 buildSymbolMatrix(U9.e_2 placement, k_2 symbol, int requestedWidth, int requestedHeight) {
        int dataWidth = symbol.h();
        int dataHeight = symbol.g();
        aa.b_2 matrix = new aa.b_2(symbol.j(), symbol.i());
        int outputY = 0;
        for (int row = 0; row < dataHeight; row++) {
            if (row % symbol.e == 0) {
                int outputX = 0;
                for (int col = 0; col < symbol.j(); col++) {
                    matrix.g(outputX, outputY, col % 2 == 0);
                    outputX++;
                }
                outputY++;
            }
            int outputX = 0;
            for (int col = 0; col < dataWidth; col++) {
                if (col % symbol.d == 0) {
                    matrix.g(outputX, outputY, true);
                    outputX++;
                }
                boolean module = placement.e(col, row);
                matrix.g(outputX, outputY, module);
                outputX++;
                if (col % symbol.d == symbol.d - 1) {
                    matrix.g(outputX, outputY, row % 2 == 0);
                    outputX++;
                }
            }
            outputY++;
            if (row % symbol.e == symbol.e - 1) {
                int borderX = 0;
                for (int col = 0; col < symbol.j(); col++) {
                    matrix.g(borderX, outputY, true);
                    borderX++;
                }
                outputY++;
            }
        }
        return scaleToBitMatrix(matrix, requestedWidth, requestedHeight);
    }

    @Override
    public b_2 encode(String addresses, BarcodeFormat format, int iWidth, int iHeight, Map<EncodeHintType, ?> map) {
        // Checks run in this order, so empty contents fail before the format is examined; a width
        // or height of zero passes.
        if (addresses.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got ".concat(String.valueOf(format)));
        } else if (iWidth < 0 || iHeight < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + iWidth + "x" + iHeight);
        } else {
            // Shape stays FORCE_NONE when the map is null or has no shape hint.
            l_2 shape = l_2.FORCE_NONE;
            if (map != null) {
                l_2 symbolShape = (l_2) map.get(EncodeHintType.DATA_MATRIX_SHAPE);
                if (symbolShape != null) {
                    shape = symbolShape;
                }
                // size hints are read but not applied
                android.support.v4.media.session.b_2.a(map.get(EncodeHintType.MIN_SIZE));
                android.support.v4.media.session.b_2.a(map.get(EncodeHintType.MAX_SIZE));
            }
            String encoded = j_2.b(addresses, shape, null, null);
            // The symbol is chosen from the encoded length, not the input length.
            k_2 symbol = k_2.l(encoded.length(), shape, null, null, true);
            String bits = i_2.c(encoded, symbol);
            U9.e_2 placement = new U9.e_2(bits, symbol.h(), symbol.g());
            placement.h();
            return buildSymbolMatrix(placement, symbol, iWidth, iHeight);
        }
    }
}
