package app.descriptors

import meta.Annotated

interface Enableable : Annotated {

  val isEnabled: Boolean
}
