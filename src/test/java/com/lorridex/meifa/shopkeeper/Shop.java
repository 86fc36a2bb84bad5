package com.lorridex.meifa.shopkeeper;

import com.lorridex.test.Wait;

/** Test helper: Wait.settle() after giving a just-sent request time to reach the server (on a loaded machine
 * settle can otherwise see a quiet server before the request arrives and return before the reply). */
public final class Shop {
    private Shop() {
    }

    public static void settle() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Wait.settle();
    }
}
