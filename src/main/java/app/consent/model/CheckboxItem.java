/*
 * Holds one toggleable option row: a changeable checked flag with a fixed title and description,
 * compared by value. equals, hashCode and toString use the same three fields in the same order, so
 * equal items always share a hash code. The hash of a stored item shifts when its isChecked is
 * flipped.
 */
package app.consent.model;

import kotlin.jvm.internal.Intrinsics;

public final class CheckboxItem {
   /**
    * Writable from outside; changing it also changes equality and the hash.
    */
   public boolean isChecked;
   public final String title;
   public final String description;

   public CheckboxItem(boolean isChecked, String title, String description) {
      this.isChecked = isChecked;
      this.title = title;
      this.description = description;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof CheckboxItem)) {
         return false;
      } else {
         CheckboxItem item = (CheckboxItem)other;
         if(this.isChecked != item.isChecked) {
            return false;
         } else if(!Intrinsics.areEqual(this.title, item.title)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.description, item.description);
         }
      }
   }

   @Override
   public int hashCode() {
      // Unchecked contributes 0. Example: unchecked with title "a" and null description gives
      // (0+97)*31+0 = 3007, since "a".hashCode() is 97.
      int checked = this.isChecked ? 1 : 0;
      int checkedHash = checked;
      if(checked != 0) {
         checkedHash = 1;
      }

      int result = checkedHash * 31;
      int titleHash;
      if(this.title != null) {
         titleHash = this.title.hashCode();
      } else {
         titleHash = 0;
      }

      result = (result + titleHash) * 31;
      int descriptionHash = 0;
      // A null description adds 0, consistent with equals counting two nulls as equal.
      if(this.description != null) {
         descriptionHash = this.description.hashCode();
      }

      return result + descriptionHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("CheckboxItem(isChecked=");
      builder.append(this.isChecked);
      builder.append(", title=");
      builder.append(this.title);
      builder.append(", description=");
      builder.append(this.description);
      builder.append(")");
      return builder.toString();
   }
}
