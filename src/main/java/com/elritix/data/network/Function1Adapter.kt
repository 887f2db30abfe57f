/*
 * Adapts one Kotlin function to RxJava's Function and Consumer interfaces, so the same object can
 * be handed to map, which calls apply, or to a callback that takes a Consumer, which calls accept.
 * Which of the two methods runs depends on where the caller passes the adapter, not on kind. apply
 * hands back the function's result, while accept discards it. The kind values the repository
 * passes to map are 0, 1, 2, 28 and 29, and each of them reaches the function through apply.
 */
package com.elritix.data.network

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Wraps a one-argument function so it can be passed where a Consumer or Function is
 * expected. kind only picks a branch, and every branch, else included, calls the same function, so
 * any kind value gives the same behaviour.
 */
class Function1Adapter(val kind: Int, val function: Function1<Any?,Any?>) : Function<Any?, Any?>, Consumer<Any?> {
                                            /**
                                             * The result of the wrapped function becomes the value
                                             * map emits downstream; since each branch uses return
                                             * directly, the value leaves apply from inside the
                                             * branch and the outer return when never yields a
                                             * value of its own.
                                             */
                                            override fun apply(value: Any): Any? {
                                                // Kinds 0, 1, 2, 3, 5, 6 and 14 have their own
                                                // branches here, and none of these numbers is also
                                                // listed in accept.
                                                return when (kind) {
                                                    0 -> {
                                                        return function.invoke(value)
                                                    }
                                                    1 -> {
                                                        return function.invoke(value)
                                                    }
                                                    2 -> {
                                                        return function.invoke(value)
                                                    }
                                                    3 -> {
                                                        return function.invoke(value)
                                                    }
                                                    // Kind 4 is absent from this list because it is one
                                                    // of the accept branches; a 4 passed to apply still
                                                    // reaches the function through else.
                                                    5 -> {
                                                        return function.invoke(value)
                                                    }
                                                    6 -> {
                                                        return function.invoke(value)
                                                    }
                                                    // The list skips from 6 straight to 14, since kinds
                                                    // 7 to 13 are listed under accept instead.
                                                    14 -> {
                                                        return function.invoke(value)
                                                    }
                                                    else -> {
                                                        // Catches every kind not listed above, including 28,
                                                        // which the repository passes for the subscription
                                                        // confirmation even though 28 is listed under
                                                        // accept, and 29, which appears in neither list;
                                                        // both still get the function's result.
                                                        return function.invoke(value)
                                                    }
                                                }
                                            }

                                            /**
                                             * Runs the function only for its effect; whatever it
                                             * returns is dropped. A null value is passed through as
                                             * is.
                                             */
                                            override fun accept(value: Any?) {
                                                // The when is used as a statement, so no branch
                                                // value is kept; this is how the function's result
                                                // ends up dropped.
                                                when (kind) {
                                                    // Kinds 4, 7 to 13, 15 to 18 and 20 to 28 have their
                                                    // own branches here, while 19 is absent from both
                                                    // this list and apply's.
                                                    4 -> {
                                                        function.invoke(value)
                                                    }
                                                    7 -> {
                                                        function.invoke(value)
                                                    }
                                                    8 -> {
                                                        function.invoke(value)
                                                    }
                                                    9 -> {
                                                        function.invoke(value)
                                                    }
                                                    10 -> {
                                                        function.invoke(value)
                                                    }
                                                    11 -> {
                                                        function.invoke(value)
                                                    }
                                                    12 -> {
                                                        function.invoke(value)
                                                    }
                                                    13 -> {
                                                        function.invoke(value)
                                                    }
                                                    15 -> {
                                                        function.invoke(value)
                                                    }
                                                    16 -> {
                                                        function.invoke(value)
                                                    }
                                                    17 -> {
                                                        function.invoke(value)
                                                    }
                                                    18 -> {
                                                        function.invoke(value)
                                                    }
                                                    // There is no branch for 19; that value, like any
                                                    // unlisted kind, falls through to else below.
                                                    20 -> {
                                                        function.invoke(value)
                                                    }
                                                    21 -> {
                                                        function.invoke(value)
                                                    }
                                                    22 -> {
                                                        function.invoke(value)
                                                    }
                                                    23 -> {
                                                        function.invoke(value)
                                                    }
                                                    24 -> {
                                                        function.invoke(value)
                                                    }
                                                    25 -> {
                                                        function.invoke(value)
                                                    }
                                                    26 -> {
                                                        function.invoke(value)
                                                    }
                                                    27 -> {
                                                        function.invoke(value)
                                                    }
                                                    // Kind 28 is listed here, but when the repository
                                                    // uses it with map only apply runs, so this branch
                                                    // is reached only when the adapter is passed as a
                                                    // Consumer.
                                                    28 -> {
                                                        function.invoke(value)
                                                    }
                                                    else -> {
                                                        // Any kind missing from the list, 0 to 3 among them,
                                                        // still invokes the function, so a Consumer built
                                                        // with an apply-side kind behaves the same.
                                                        function.invoke(value)
                                                    }
                                                }
                                            }

                                        }
