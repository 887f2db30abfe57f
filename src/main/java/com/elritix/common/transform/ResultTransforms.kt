package com.elritix.common.transform

import io.reactivex.Single

/** Turns the request's errors into ResolvedErrorException, as every repository call does. */
fun <T> Single<T>.applyResultTransform(): Single<T> = compose(ExceptionTransform<T>())
