/*
 * Starts a Google Play purchase of one SkuDetails when clicked. onClick checks the single-item
 * list and fills a BillingFlowParams with defaults. It then runs the launch logic inline against
 * the activity's BillingClientImpl: it checks readiness and capability flags and builds a Bundle
 * of buy-intent extras from the SKU's JSON. A callable handed to billingClient.G returns a Future,
 * and onClick waits on it for up to 5000 ms for a buy-intent bundle. A zero response starts
 * ProxyBillingActivity with the returned BUY_INTENT. Every other outcome yields a BillingResult
 * that is logged through billingClient.t and, unless the thread was interrupted, posted to the
 * handler billingClient.q.
 */
package app.listeners;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.z_2;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.measurement.n9;
import com.google.android.gms.internal.play_billing.e3_2;
import com.google.android.gms.internal.play_billing.g4_2;
import com.google.android.gms.internal.play_billing.u_2;
import com.velnorio.crowvpn.view.activites.PremiumActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;

import m2.k_2;
import m2.l_2;
import m2.n_2;

import org.json.JSONObject;

public final class PurchaseClickListener implements View.OnClickListener {
  /**
   * Supplies both the billing client and the Activity whose intent is inspected and which starts
   * the purchase screen.
   */
  public final PremiumActivity activity;
  /**
   * The single product sold by this button; its JSONObject b is read for productId, packageName,
   * tokens and offer data.
   */
  public final SkuDetails skuDetails;

  public PurchaseClickListener(PremiumActivity activity, SkuDetails skuDetails) {
    this.activity = activity;
    this.skuDetails = skuDetails;
  }

  /** Builds the billing flow parameters for the SKU and launches the purchase flow. */
  @Override
  public final void onClick(View v) {
    PremiumActivity activity = this.activity;
    SkuDetails skuDetails = this.skuDetails;
    // The list always holds exactly one element, so the checks that need more than one SKU never
    // run; a null skuDetails is rejected by the contains(null) check.
    ArrayList<SkuDetails> skuList = new ArrayList<>();
    skuList.add(skuDetails);
    boolean hasSkus = !skuList.isEmpty();
    if (!hasSkus) {
      throw new IllegalArgumentException("Details of the products must be provided.");
    }
    if (!hasSkus) {
      throw null;
    }
    if (skuList.contains(null)) {
      throw new IllegalArgumentException("SKU cannot be null.");
    }
    // For multi-item lists, every SKU must share the first one's type and packageName, but any
    // pair involving a play_pass_subs SKU is exempt: for example, subs with inapp throws, while
    // subs with play_pass_subs passes.
    if (skuList.size() > 1) {
      SkuDetails first = skuList.get(0);
      String firstType = first.getType();
      int size = skuList.size();
      for (int index = 0; index < size; index++) {
        SkuDetails other = skuList.get(index);
        if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs")
            && !firstType.equals(other.getType())) {
          throw new IllegalArgumentException("SKUs should have the same type.");
        }
      }
      String firstPackageName = first.b.optString("packageName");
      int packageCount = skuList.size();
      for (int index = 0; index < packageCount; index++) {
        SkuDetails other = skuList.get(index);
        if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs")
            && !firstPackageName.equals(other.b.optString("packageName"))) {
          throw new IllegalArgumentException("All SKUs must have the same package name.");
        }
      }
    }
    BillingFlowParams params = new BillingFlowParams();
    // True when the first SKU's JSON has a non-empty packageName; further down, this alone is
    // enough to make hasExtraParams 1.
    params.a = hasSkus && !skuList.get(0).b.optString("packageName").isEmpty();
    params.b = null;
    params.c = null;
    int hasOldSku = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
    boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
    if (hasOldSku != 0 && hasExternalTransactionId) {
      throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
    }
    // All subscription-update fields stay null or 0, so no proration mode, old purchase token or
    // original external transaction id is added to the bundle later.
    BillingFlowParams.SubscriptionUpdateParams updateParams = new BillingFlowParams.SubscriptionUpdateParams();
    updateParams.a = null;
    updateParams.c = 0;
    updateParams.d = 0;
    updateParams.b = null;
    params.d = updateParams;
    // params.f holds a copy of the SKU list, and the launch code copies it again into
    // purchaseSkus.
    params.f = new ArrayList<>(skuList);
    params.g = false;
    // params.e is the product list iterated and size-checked below; the launch gets past the
    // capability checks only when it is empty or billingClient.E is true.
    params.e = com.google.android.gms.internal.play_billing.b_2.s;
    // billingClient must be set on the activity first; if it is null, Kotlin's
    // UninitializedPropertyAccessException is raised.
    z_2 client = activity.billingClient;
    if (client == null) {
      Intrinsics.throwUninitializedPropertyAccessException("billingClient");
      throw null;
    }
    BillingClientImpl billingClient = (BillingClientImpl) client;
    // ready is read once; if it is false, nothing is built, and d_2.h is logged through n9.h(2, 2,
    // result) and posted.
    boolean ready = billingClient.E();
    Handler handler = billingClient.q;
    BillingResult result;
    // Paths that reach the end of this block share the final log-and-post step. The
    // non-zero-response path and the successful-launch path leave early with break launch, the
    // first after doing its own logging and posting.
    launch: {
      k2.a_2 logger;
      e3_2 logEntry;
      if (!ready) {
        logger = billingClient.t;
        result = d_2.h;
        logEntry = n9.h(2, 2, result);
      } else {
        ArrayList<SkuDetails> purchaseSkus = new ArrayList<>();
        purchaseSkus.addAll(params.f);
        g4_2 productDetailsList = params.e;
        Iterator<SkuDetails> skuIterator = purchaseSkus.iterator();
        SkuDetails firstSku = skuIterator.hasNext() ? skuIterator.next() : null;
        Iterator productIterator = productDetailsList.iterator();
        BillingFlowParams.ProductDetailsParams firstProduct =
            (BillingFlowParams.ProductDetailsParams) (productIterator.hasNext() ? productIterator.next() : null);
        if (firstSku == null) {
          firstProduct.getClass();
          throw null;
        }
        // productId and skuType come from the first SKU and are passed to whichever callable is
        // built below.
        JSONObject skuJson = firstSku.b;
        String productId = skuJson.optString("productId");
        String skuType = firstSku.getType();
        // A subs SKU stops here with d_2.j and code 9 when billingClient.w is false.
        if (skuType.equals("subs") && !billingClient.w) {
          u_2.e("BillingClient", "Current client doesn't support subscriptions.");
          logger = billingClient.t;
          result = d_2.j;
          logEntry = n9.h(9, 2, result);
        } else {
          BillingFlowParams.SubscriptionUpdateParams update;
          int hasExtraParams;
          // hasExtraParams is 1 if any optional field is set: account or profile id, original
          // transaction id, a proration or replacement mode, params.a or params.g. With the
          // defaults set above, only params.a can make it 1.
          if (params.b == null && params.c == null && (update = params.d).b == null && update.c == 0 && update.d == 0
              && !params.a && !params.g) {
            hasExtraParams = 0;
          } else {
            hasExtraParams = 1;
          }
          int errorCode;
          // The capability checks run in order and the first failing one wins; each uses its own
          // code (18, 19, 20) and result constant in the log entry.
          if (hasExtraParams != 0 && !billingClient.y) {
            u_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
            logger = billingClient.t;
            result = d_2.e;
            errorCode = 18;
            logEntry = n9.h(errorCode, 2, result);
          } else if (purchaseSkus.size() > 1 && !billingClient.D) {
            u_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
            logger = billingClient.t;
            result = d_2.k;
            errorCode = 19;
            logEntry = n9.h(errorCode, 2, result);
          } else if (productDetailsList.isEmpty() || billingClient.E) {
            int failureCode;
            failure: {
              Activity launchActivity;
              Callable callable;
              // When billingClient.y is true, the k_2 callable is built with the full extras
              // bundle; otherwise the l_2 callable receives only productId and skuType.
              if (billingClient.y) {
                boolean enablePendingPurchases = billingClient.z;
                boolean enableAlternativeBilling = billingClient.F;
                Bundle extraParams = new Bundle();
                // Every extras bundle carries billingClient.p under playBillingLibraryVersion, and
                // the other keys are added only when their values are set.
                extraParams.putString("playBillingLibraryVersion", billingClient.p);
                BillingFlowParams.SubscriptionUpdateParams subscriptionUpdate = params.d;
                int replacementMode = subscriptionUpdate.d;
                // A non-zero replacement mode takes precedence over the proration mode, and both
                // use the prorationMode key: d = 0 with c = 2 writes 2, while d = 5 writes 5
                // whatever c holds.
                if (replacementMode != 0) {
                  extraParams.putInt("prorationMode", replacementMode);
                } else {
                  int prorationMode = subscriptionUpdate.c;
                  if (prorationMode != 0) {
                    extraParams.putInt("prorationMode", prorationMode);
                  }
                }
                if (!TextUtils.isEmpty(params.b)) {
                  extraParams.putString("accountId", params.b);
                }
                if (!TextUtils.isEmpty(params.c)) {
                  extraParams.putString("obfuscatedProfileId", params.c);
                }
                if (params.g) {
                  extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                }
                if (!TextUtils.isEmpty(null)) {
                  extraParams.putStringArrayList("skusToReplace",
                      new ArrayList<>(Arrays.asList(new String[]{null})));
                }
                if (!TextUtils.isEmpty(params.d.a)) {
                  extraParams.putString("oldSkuPurchaseToken", params.d.a);
                }
                if (!TextUtils.isEmpty(null)) {
                  extraParams.putString("oldSkuPurchaseId", null);
                }
                if (!TextUtils.isEmpty(params.d.b)) {
                  extraParams.putString("originalExternalTransactionId", params.d.b);
                }
                if (!TextUtils.isEmpty(null)) {
                  extraParams.putString("paymentsPurchaseParams", null);
                }
                if (enablePendingPurchases) {
                  extraParams.putBoolean("enablePendingPurchases", true);
                }
                if (enableAlternativeBilling) {
                  extraParams.putBoolean("enableAlternativeBilling", true);
                }
                List productList;
                ArrayList<String> additionalSkus;
                ArrayList<String> additionalSkuTypes;
                if (!purchaseSkus.isEmpty()) {
                  ArrayList<String> skuDetailsTokens = new ArrayList<>();
                  ArrayList<String> offerIdTokens = new ArrayList<>();
                  ArrayList<String> offerIds = new ArrayList<>();
                  ArrayList<Integer> offerTypes = new ArrayList<>();
                  launchActivity = activity;
                  ArrayList<String> serializedDocIds = new ArrayList<>();
                  boolean hasOfferIdToken = false;
                  boolean hasOfferId = false;
                  int hasOfferType = 0;
                  boolean hasSerializedDocId = false;
                  // Each parallel list gets one entry per SKU, empty strings and 0 included, so
                  // positions match purchaseSkus. A list goes into the bundle only if at least one
                  // entry is non-empty. skuDetailsTokens is the exception: it receives only
                  // non-empty tokens.
                  for (SkuDetails details : purchaseSkus) {
                    boolean empty = details.b.optString("skuDetailsToken").isEmpty();
                    JSONObject detailsJson = details.b;
                    if (!empty) {
                      skuDetailsTokens.add(detailsJson.optString("skuDetailsToken"));
                    }
                    String offerIdToken = detailsJson.optString("offerIdToken");
                    // Falls back to the offer_id_token key when offerIdToken is absent, since
                    // optString returns an empty string for a missing key.
                    if (offerIdToken.isEmpty()) {
                      offerIdToken = detailsJson.optString("offer_id_token");
                    }
                    String offerId = detailsJson.optString("offer_id");
                    int offerType = detailsJson.optInt("offer_type");
                    String serializedDocId = detailsJson.optString("serializedDocid");
                    offerIdTokens.add(offerIdToken);
                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                    offerIds.add(offerId);
                    hasOfferId |= !TextUtils.isEmpty(offerId);
                    offerTypes.add(Integer.valueOf(offerType));
                    // hasOfferType is an int used as a flag: |= with 1 or 0 sets it once any SKU
                    // has a non-zero offer_type, so offer types [0, 2] give 1.
                    hasOfferType |= offerType != 0 ? 1 : 0;
                    hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                    serializedDocIds.add(serializedDocId);
                  }
                  productList = productDetailsList;
                  if (!skuDetailsTokens.isEmpty()) {
                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                  }
                  if (hasOfferIdToken) {
                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                  }
                  if (hasOfferId) {
                    extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                  }
                  if (hasOfferType != 0) {
                    extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                  }
                  if (hasSerializedDocId) {
                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                  }
                  // The first SKU travels as productId, and only the rest go into additionalSkus
                  // and additionalSkuTypes, so two SKUs give one entry in each list.
                  if (purchaseSkus.size() > 1) {
                    additionalSkus = new ArrayList<>(purchaseSkus.size() - 1);
                    additionalSkuTypes = new ArrayList<>(purchaseSkus.size() - 1);
                    for (int index = 1; index < purchaseSkus.size(); index++) {
                      additionalSkus.add(purchaseSkus.get(index).b.optString("productId"));
                      additionalSkuTypes.add(purchaseSkus.get(index).getType());
                    }
                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                  }
                } else {
                  launchActivity = activity;
                  productList = productDetailsList;
                  additionalSkus = new ArrayList<>(productList.size() - 1);
                  additionalSkuTypes = new ArrayList<>(productList.size() - 1);
                  ArrayList<String> skuDetailsTokens = new ArrayList<>();
                  ArrayList<String> offerIdTokens = new ArrayList<>();
                  ArrayList<String> serializedDocIds = new ArrayList<>();
                  if (productList.size() > 0) {
                    ((BillingFlowParams.ProductDetailsParams) productList.get(0)).getClass();
                    throw null;
                  }
                  extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                  if (!skuDetailsTokens.isEmpty()) {
                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                  }
                  if (!serializedDocIds.isEmpty()) {
                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                  }
                  if (!additionalSkus.isEmpty()) {
                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                  }
                }
                // An offer id token list in the bundle requires billingClient.B; without it, the
                // launch ends with d_2.l and code 21 through the shared failure step.
                if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.B) {
                  logger = billingClient.t;
                  result = d_2.l;
                  failureCode = 21;
                  break failure;
                }
                int hasSkuPackageName;
                // hasSkuPackageName records whether skuPackageName was added, and it feeds the
                // apiVersion choice below.
                if (!TextUtils.isEmpty(skuJson.optString("packageName"))) {
                  extraParams.putString("skuPackageName", skuJson.optString("packageName"));
                  hasSkuPackageName = 1;
                } else {
                  if (firstProduct != null) {
                    throw null;
                  }
                  hasSkuPackageName = 0;
                }
                if (!TextUtils.isEmpty(null)) {
                  extraParams.putString("accountName", null);
                }
                // When the launching activity's intent has a PROXY_PACKAGE extra, that package
                // name and its installed versionName are forwarded. A package that PackageManager
                // cannot find is recorded as the literal text package not found.
                Intent intent = launchActivity.getIntent();
                if (intent == null) {
                  u_2.e("BillingClient", "Activity's intent is null.");
                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                  String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                  extraParams.putString("proxyPackage", proxyPackage);
                  try {
                    extraParams.putString("proxyPackageVersion",
                        billingClient.s.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                  } catch (PackageManager.NameNotFoundException notFound) {
                    extraParams.putString("proxyPackageVersion", "package not found");
                  }
                }
                // Chosen in order: 17 if billingClient.E is set and the product list is non-empty,
                // else 15 if billingClient.C is set and a package name was added, else 9 if
                // billingClient.z is set, else 6. For example, E false, C true and a package name
                // present give 15.
                int apiVersion = billingClient.E && !productList.isEmpty() ? 17
                    : billingClient.C && hasSkuPackageName != 0 ? 15 : billingClient.z ? 9 : 6;
                callable = new k_2(billingClient, apiVersion, productId, skuType, params, extraParams);
              } else {
                launchActivity = activity;
                callable = new l_2(billingClient, productId, skuType);
              }
              // The callable, 5000L and the handler go to billingClient.G, which returns the
              // Future awaited below; future.get then blocks this thread, the UI thread for a
              // click, for up to 5000 ms.
              Future future = billingClient.G(callable, 5000L, null, handler);
              Exception timeoutException;
              // TimeoutException and CancellationException both leave this block for the timeout
              // step, which uses d_2.i and code 4; any other exception takes the failure step with
              // d_2.h and code 5.
              timeout: {
                try {
                  try {
                    Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                    // A non-zero response code becomes a new BillingResult with that code and
                    // debug message, which is logged with code 3 and posted unless the thread was
                    // interrupted.
                    int responseCode = u_2.a(buyIntentBundle, "BillingClient");
                    String debugMessage = u_2.c(buyIntentBundle, "BillingClient");
                    if (responseCode != 0) {
                      u_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                      result = new BillingResult();
                      result.a = responseCode;
                      result.b = debugMessage;
                      billingClient.t.b(n9.h(3, 2, result));
                      if (Thread.interrupted()) {
                        break launch;
                      }
                      handler.post(new n_2(0, billingClient, result));
                      break launch;
                    }
                    // On response 0, the BUY_INTENT PendingIntent is handed to
                    // ProxyBillingActivity, which the activity starts. The result is then set to
                    // d_2.g, and nothing is logged or posted for it.
                    Intent proxyIntent = new Intent(launchActivity, ProxyBillingActivity.class);
                    proxyIntent.putExtra("BUY_INTENT",
                        (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                    launchActivity.startActivity(proxyIntent);
                  } catch (TimeoutException timedOut) {
                    timeoutException = timedOut;
                    break timeout;
                  } catch (CancellationException cancelled) {
                    timeoutException = cancelled;
                    break timeout;
                  }
                } catch (Exception launchFailure) {
                  u_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect",
                      launchFailure);
                  logger = billingClient.t;
                  result = d_2.h;
                  failureCode = 5;
                  break failure;
                }
                result = d_2.g;
                break launch;
              }
              u_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", timeoutException);
              logger = billingClient.t;
              result = d_2.i;
              failureCode = 4;
            }
            logEntry = n9.h(failureCode, 2, result);
          } else {
            u_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
            logger = billingClient.t;
            result = d_2.m;
            errorCode = 20;
            logEntry = n9.h(errorCode, 2, result);
          }
        }
      }
      logger.b(logEntry);
      // Thread.interrupted also clears the interrupt flag, and an interrupted thread skips the
      // post, so the result is logged but no n_2 task is queued.
      if (!Thread.interrupted()) {
        handler.post(new n_2(0, billingClient, result));
      }
    }
  }
}
