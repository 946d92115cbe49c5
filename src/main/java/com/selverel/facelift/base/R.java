package com.selverel.facelift.base;

public final class R {
}
