package com.daldelin.nypos.pay.thirdpay.pboc;

/**
 * Receives the outcome of OnlyGetCardPan.getCardPan: the card's PAN, or a failure with its code
 * and a message.
 */
public interface ReaderCardListener {

    void handlerReaderCardSuccess(String pan);

    void handlerReadCardFailed(int code, String msg);
}
