// Stand-in for the MaterialDrawer library's account header (com.mikepenz:materialdrawer). The app only
// declares one (always null) and passes it to the builders, which then show no header.
package com.mikepenz.materialdrawer;

public class AccountHeader {
}
