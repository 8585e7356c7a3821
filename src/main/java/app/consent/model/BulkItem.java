/*
 * Holds one selectable row of a bulk list: a changeable checked flag plus a fixed title and
 * subtitle, compared by value. equals, hashCode and toString all read the same three fields, so
 * two items with the same flag and texts are equal and hash alike. Because isChecked can be
 * changed after construction, toggling an item changes its hash.
 */
package app.consent.model;

import kotlin.jvm.internal.Intrinsics;

public final class BulkItem {
   /**
    * The only non-final field; flipping it changes what equals and hashCode return.
    */
   public boolean isChecked;
   public final String title;
   public final String subTitle;

   public BulkItem(boolean isChecked, String title, String subTitle) {
      this.isChecked = isChecked;
      this.title = title;
      this.subTitle = subTitle;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof BulkItem)) {
         return false;
      } else {
         BulkItem item = (BulkItem)other;
         if(this.isChecked != item.isChecked) {
            return false;
         } else if(!Intrinsics.areEqual(this.title, item.title)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.subTitle, item.subTitle);
         }
      }
   }

   @Override
   public int hashCode() {
      // The flag adds 1 or 0, and the extra branch keeps it at 1. Example: checked with null title
      // and subtitle gives (1*31+0)*31+0 = 961.
      int checked = this.isChecked ? 1 : 0;
      int checkedHash = checked;
      if(checked != 0) {
         checkedHash = 1;
      }

      int result = checkedHash * 31;
      int titleHash;
      // A null field hashes as 0, matching equals, where Intrinsics.areEqual treats two nulls as
      // equal.
      if(this.title != null) {
         titleHash = this.title.hashCode();
      } else {
         titleHash = 0;
      }

      result = (result + titleHash) * 31;
      int subTitleHash = 0;
      if(this.subTitle != null) {
         subTitleHash = this.subTitle.hashCode();
      }

      return result + subTitleHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("BulkItem(isChecked=");
      builder.append(this.isChecked);
      builder.append(", title=");
      builder.append(this.title);
      builder.append(", subTitle=");
      builder.append(this.subTitle);
      builder.append(")");
      return builder.toString();
   }
}
