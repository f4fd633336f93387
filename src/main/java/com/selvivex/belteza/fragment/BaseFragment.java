package com.selvivex.belteza.fragment;

/**
 * Keeps the number of the order whose payment was just launched, so the payment result that comes
 * back later can be matched to it. Set by UnlockDialogCn once the server has created the order.
 */
public final class BaseFragment
{
    /** Order number of the payment in progress, or null when none is pending. */
    public static volatile String pendingOrderNo;

    private BaseFragment()
    {
    }

    public static void setPendingOrderNo(String orderNo)
    {
        pendingOrderNo = orderNo;
    }
}
