package crypto

import org.spongycastle.asn1.x500.AttributeTypeAndValue
import org.spongycastle.asn1.x500.style.IETFUtils

/**
 * Comparison of the type/value pairs of X.500 names.
 */
object X500Attributes {
    /** Two type/value pairs are equal when the types match and the values match after canonical form. */
    @JvmStatic
    fun pairsEqual(a: AttributeTypeAndValue?, b: AttributeTypeAndValue?): Boolean {
        if (a === b) return true
        if (a == null || b == null) return false
        if (a.type != b.type) return false
        return IETFUtils.canonicalize(IETFUtils.valueToString(a.value)) ==
            IETFUtils.canonicalize(IETFUtils.valueToString(b.value))
    }
}
