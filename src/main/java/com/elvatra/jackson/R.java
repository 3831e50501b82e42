package com.elvatra.jackson;

public final class R {
}
