package com.quatatec.tour.merchant.scan;

/**
 * This class encapsulates the internal state of the barcode decoding process.
 */
enum DecodeState {
    /**
     * PREVIEW: frame request pending; SUCCESS: paused after a result; DONE: after quit.
     */
    PREVIEW,
    SUCCESS,
    DONE
}
