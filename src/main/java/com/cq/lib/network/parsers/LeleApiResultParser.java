package com.cq.lib.network.parsers;

import rxhttp.wrapper.parse.Parser;

/**
 * The parser of the app's api envelope for a result type; see {@link ApiResultParser}.
 */
public class LeleApiResultParser {

    public static <T> Parser<T> create(Class<T> type) {
        return new ApiResultParser<>(type);
    }
}
