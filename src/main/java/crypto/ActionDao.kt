package crypto

import org.spongycastle.asn1.ASN1ObjectIdentifier
import org.spongycastle.asn1.x500.AttributeTypeAndValue
import org.spongycastle.asn1.x500.style.IETFUtils
import org.spongycastle.jcajce.provider.asymmetric.util.ECUtil

/**
 * Lookups for EC keys and X.500 names.
 */
object ActionDao {
    /** The OID of a named curve, or null when the name is unknown. */
    @JvmStatic
    fun lookupOid(name: String): ASN1ObjectIdentifier? = ECUtil.getNamedCurveOid(name)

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
