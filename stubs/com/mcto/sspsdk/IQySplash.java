// Stand-in for the iQiyi ad SDK: a splash ad.
package com.mcto.sspsdk;

public interface IQySplash {
}
