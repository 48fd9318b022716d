/*
 * Gives Gson the full generic type for reading address lists.
 */
package app.address

import com.raltetra.fetanuser.model.Address
import com.google.gson.reflect.TypeToken

class AddressListToken : TypeToken<List<Address>>()
