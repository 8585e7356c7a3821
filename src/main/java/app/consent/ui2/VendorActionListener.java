/*
 * Declares no methods, so implementing it adds no behaviour or contract.
 */
package app.consent.ui2;

public interface VendorActionListener {

}
