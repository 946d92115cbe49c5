package com.selverel.facelift.free;

public final class R {
}
