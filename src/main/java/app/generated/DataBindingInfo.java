/*
 * Empty class carrying the data binding BindingBuildInfo annotation.
 */
package app.generated;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {

}
