package names

import org.spongycastle.asn1.x500.AttributeTypeAndValue
import org.spongycastle.asn1.x500.RDN

/**
 * One relative distinguished name of an X.500 name: one or more type/value pairs.
 */
class NameComponent(val rdn: RDN) {
    fun isMultiValued(): Boolean = rdn.isMultiValued

    fun firstPair(): AttributeTypeAndValue = rdn.first

    fun pairs(): Array<AttributeTypeAndValue> = rdn.typesAndValues
}
