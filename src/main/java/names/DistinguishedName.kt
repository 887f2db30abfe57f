package names

import org.spongycastle.asn1.x500.X500Name

/**
 * An X.500 distinguished name as the list of its components, in order.
 */
class DistinguishedName(val name: X500Name) {
    val components: Array<NameComponent> = name.rdNs.map { NameComponent(it) }.toTypedArray()
}
