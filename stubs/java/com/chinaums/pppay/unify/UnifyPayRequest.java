// Stand-in for the China UMS pay SDK (com.chinaums.pppay, not served by any registry): plain
// stand-in, the request fields only; it does nothing.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
