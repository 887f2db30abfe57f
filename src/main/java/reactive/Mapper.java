package reactive;

/**
 * A mapper of one stream value to another, as the decompiled lambda classes implement it; it is an
 * RxJava Function so that it can be handed to map/onErrorReturn.
 */
public interface Mapper extends io.reactivex.functions.Function<Object, Object> {
    @Override
    Object apply(Object obj);
}
