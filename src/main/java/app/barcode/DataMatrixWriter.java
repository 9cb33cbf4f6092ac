/*
 * Turns a non-empty string into a Data Matrix ECC200 barcode image. encode checks its arguments
 * and reads an optional shape hint. It then runs the ZXing steps in order: high-level encoding to
 * codewords, symbol lookup, error correction and module placement. Placement must finish before
 * any bit is read. buildSymbolMatrix frames the placed modules, and scaleToBitMatrix enlarges and
 * centres them in the requested size.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import java.util.Map;

public final class DataMatrixWriter implements Writer {

    /**
     * Uses the largest whole-number factor that fits both sides and centres the result. For
     * example, a 10 by 10 symbol asked for at 35 by 25 gets scale min(3, 2) = 2 and starts at (7,
     * 2).
     */
    private static BitMatrix scaleToBitMatrix(ByteMatrix rawMatrix, int requestedWidth, int requestedHeight) {
        int rawWidth = rawMatrix.getWidth();
        int rawHeight = rawMatrix.getHeight();
        int maxWidth = Math.max(requestedWidth, rawWidth);
        int maxHeight = Math.max(requestedHeight, rawHeight);
        int scale = Math.min(maxWidth / rawWidth, maxHeight / rawHeight);
        int originX = (maxWidth - (rawWidth * scale)) / 2;
        int originY = (maxHeight - (rawHeight * scale)) / 2;
        BitMatrix result;
        // If either requested side is below the raw size, that side's ratio is 1, so scale is 1
        // and the output is the raw size with no margin. A request of 0 also ends up here.
        if (requestedHeight < rawHeight || requestedWidth < rawWidth) {
            result = new BitMatrix(rawWidth, rawHeight);
            originX = 0;
            originY = 0;
        } else {
            result = new BitMatrix(requestedWidth, requestedHeight);
        }
        result.clear();
        for (int inputY = 0; inputY < rawHeight; inputY++) {
            int outputX = originX;
            for (int inputX = 0; inputX < rawWidth; inputX++) {
                if (rawMatrix.get(inputX, inputY) == 1) {
                    // Each dark module becomes a scale by scale block. Positions advance for light
                    // modules too, which keeps the grid aligned.
                    result.setRegion(outputX, originY, scale, scale);
                }
                outputX += scale;
            }
            originY += scale;
        }
        return result;
    }

    /**
     * Frames each block of symbol.matrixHeight rows by symbol.matrixWidth columns with an alternating row above, a
     * solid column left, an alternating column right and a solid row below.
     */
    private static BitMatrix buildSymbolMatrix(DefaultPlacement placement, SymbolInfo symbol, int requestedWidth, int requestedHeight) {
        int dataWidth = symbol.getSymbolDataWidth();
        int dataHeight = symbol.getSymbolDataHeight();
        ByteMatrix matrix = new ByteMatrix(symbol.getSymbolWidth(), symbol.getSymbolHeight());
        int outputY = 0;
        // outputY runs ahead of row because border rows are inserted. For a single 8 by 8 region,
        // the loop writes a top row, eight rows of 1 + 8 + 1 modules and a bottom row, which fills
        // 10 by 10.
        for (int row = 0; row < dataHeight; row++) {
            if (row % symbol.matrixHeight == 0) {
                int outputX = 0;
                for (int col = 0; col < symbol.getSymbolWidth(); col++) {
                    // Even columns are dark, so the top border starts dark.
                    matrix.set(outputX, outputY, col % 2 == 0);
                    outputX++;
                }
                outputY++;
            }
            int outputX = 0;
            for (int col = 0; col < dataWidth; col++) {
                if (col % symbol.matrixWidth == 0) {
                    matrix.set(outputX, outputY, true);
                    outputX++;
                }
                boolean module = placement.getBit(col, row);
                matrix.set(outputX, outputY, module);
                outputX++;
                if (col % symbol.matrixWidth == symbol.matrixWidth - 1) {
                    // Dark on even data rows, so this column alternates down the region.
                    matrix.set(outputX, outputY, row % 2 == 0);
                    outputX++;
                }
            }
            outputY++;
            if (row % symbol.matrixHeight == symbol.matrixHeight - 1) {
                int borderX = 0;
                for (int col = 0; col < symbol.getSymbolWidth(); col++) {
                    matrix.set(borderX, outputY, true);
                    borderX++;
                }
                outputY++;
            }
        }
        return scaleToBitMatrix(matrix, requestedWidth, requestedHeight);
    }

    @Override
    public BitMatrix encode(String addresses, BarcodeFormat format, int iWidth, int iHeight) {
        // Passes no hints, so the shape stays FORCE_NONE.
        return encode(addresses, format, iWidth, iHeight, null);
    }

    @Override
    public BitMatrix encode(String addresses, BarcodeFormat format, int iWidth, int iHeight, Map<EncodeHintType, ?> map) {
        // A null string throws NullPointerException here. Zero sizes pass and yield the unscaled
        // symbol.
        if (addresses.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got ".concat(String.valueOf(format)));
        } else if (iWidth < 0 || iHeight < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + iWidth + "x" + iHeight);
        } else {
            SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
            if (map != null) {
                SymbolShapeHint symbolShape = (SymbolShapeHint) map.get(EncodeHintType.DATA_MATRIX_SHAPE);
                if (symbolShape != null) {
                    shape = symbolShape;
                }
                // size hints are read but not applied
                Dimension minSize = (Dimension) map.get(EncodeHintType.MIN_SIZE);
                Dimension maxSize = (Dimension) map.get(EncodeHintType.MAX_SIZE);
            }
            // Size limits are passed as null, so only the shape hint narrows the choice.
            String encoded = HighLevelEncoder.encodeHighLevel(addresses, shape, null, null);
            // The final true makes lookup throw when no symbol can hold this many codewords.
            SymbolInfo symbol = SymbolInfo.lookup(encoded.length(), shape, null, null, true);
            String bits = ErrorCorrection.encodeECC200(encoded, symbol);
            DefaultPlacement placement = new DefaultPlacement(bits, symbol.getSymbolDataWidth(), symbol.getSymbolDataHeight());
            // Fills the grid that buildSymbolMatrix reads through getBit.
            placement.place();
            return buildSymbolMatrix(placement, symbol, iWidth, iHeight);
        }
    }
}
