// Stand-in for the iQiyi ad SDK: a roll (in-video) ad.
package com.mcto.sspsdk;

public interface IQyRoll {
}
