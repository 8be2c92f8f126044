/*
 * An empty, deprecated class with no members.
 */
package com.calbedor.bj.zxs.adapter;

@Deprecated
public class TikTokRecyclerViewAdapterBAK
{
}
